package app.chat.message.adapter;

import app.data.model2.ChatMessage;

import android.view.View;

/**
 * Also sends onCallClick, with the same holder throttle used by the row's other buttons.
 */
public class MessageAdapter$BindCallback$ThrottledClickListener4 implements View.OnClickListener {
        public final MessageAdapter$BindCallback bindCallback;
        public final ChatMessage chatMessage;

        public MessageAdapter$BindCallback$ThrottledClickListener4(MessageAdapter$BindCallback bindCallback, ChatMessage chatMessage) {
            this.bindCallback = bindCallback;
            this.chatMessage = chatMessage;
        }

        @Override
        public void onClick(View v) {
            if (MessageAdapter.getListener(bindCallback.adapter) != null) {
                // Both values are wall-clock milliseconds. A stamp of 5,000 and a click at 5,500
                // give 500, so the click is dropped.
                if (System.currentTimeMillis() - MessageAdapter.MessageHolder.getLastClickTime(bindCallback.holder) > 1000) {
                    MessageAdapter.MessageHolder.setLastClickTime(bindCallback.holder, System.currentTimeMillis());
                    MessageAdapter.getListener(bindCallback.adapter).onCallClick(chatMessage);
                }
            }
        }
    }
