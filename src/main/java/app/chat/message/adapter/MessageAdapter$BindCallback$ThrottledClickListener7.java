package app.chat.message.adapter;

import app.data.model2.ChatMessage;

import android.view.View;

/**
 * Sends onRecallClick, throttled per holder. A recent accepted click on any other button of the
 * row also blocks it.
 */
public class MessageAdapter$BindCallback$ThrottledClickListener7 implements View.OnClickListener {
        public final MessageAdapter$BindCallback bindCallback;
        public final ChatMessage chatMessage;

        public MessageAdapter$BindCallback$ThrottledClickListener7(MessageAdapter$BindCallback bindCallback, ChatMessage chatMessage) {
            this.bindCallback = bindCallback;
            this.chatMessage = chatMessage;
        }

        @Override
        public void onClick(View v) {
            if (MessageAdapter.getListener(bindCallback.adapter) != null) {
                // The gap must be strictly greater than 1000 ms. A stamp at 7,000 lets a click at
                // 8,001 through.
                if (System.currentTimeMillis() - MessageAdapter.MessageHolder.getLastClickTime(bindCallback.holder) > 1000) {
                    MessageAdapter.MessageHolder.setLastClickTime(bindCallback.holder, System.currentTimeMillis());
                    MessageAdapter.getListener(bindCallback.adapter).onRecallClick(chatMessage);
                }
            }
        }
    }
