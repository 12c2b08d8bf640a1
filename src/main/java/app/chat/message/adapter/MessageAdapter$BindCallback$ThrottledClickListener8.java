package app.chat.message.adapter;

import app.data.model2.ChatMessage;

import android.view.View;

/**
 * Sends onRecallClick. With no listener the click is dropped and the stamp stays as it was.
 */
public class MessageAdapter$BindCallback$ThrottledClickListener8 implements View.OnClickListener {
        public final MessageAdapter$BindCallback bindCallback;
        public final ChatMessage chatMessage;

        public MessageAdapter$BindCallback$ThrottledClickListener8(MessageAdapter$BindCallback bindCallback, ChatMessage chatMessage) {
            this.bindCallback = bindCallback;
            this.chatMessage = chatMessage;
        }

        @Override
        public void onClick(View v) {
            if (MessageAdapter.getListener(bindCallback.adapter) != null) {
                // A gap of exactly 1000 ms is rejected. A stamp at 4,000 blocks a click at 5,000
                // but not one at 5,001.
                if (System.currentTimeMillis() - MessageAdapter.MessageHolder.getLastClickTime(bindCallback.holder) > 1000) {
                    MessageAdapter.MessageHolder.setLastClickTime(bindCallback.holder, System.currentTimeMillis());
                    MessageAdapter.getListener(bindCallback.adapter).onRecallClick(chatMessage);
                }
            }
        }
    }
