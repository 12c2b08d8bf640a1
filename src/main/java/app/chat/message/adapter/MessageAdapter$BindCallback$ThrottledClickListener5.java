package app.chat.message.adapter;

import app.data.model2.ChatMessage;

import android.view.View;

/**
 * Sends onMessageClick and shares the holder's click stamp with every other throttled listener
 * bound to this row.
 */
public class MessageAdapter$BindCallback$ThrottledClickListener5 implements View.OnClickListener {
        public final MessageAdapter$BindCallback bindCallback;
        public final ChatMessage chatMessage;

        public MessageAdapter$BindCallback$ThrottledClickListener5(MessageAdapter$BindCallback bindCallback, ChatMessage chatMessage) {
            this.bindCallback = bindCallback;
            this.chatMessage = chatMessage;
        }

        @Override
        public void onClick(View v) {
            if (MessageAdapter.getListener(bindCallback.adapter) != null) {
                // Only an accepted click moves the stamp, so the window runs from the last
                // dispatched click, not the last tap.
                if (System.currentTimeMillis() - MessageAdapter.MessageHolder.getLastClickTime(bindCallback.holder) > 1000) {
                    MessageAdapter.MessageHolder.setLastClickTime(bindCallback.holder, System.currentTimeMillis());
                    MessageAdapter.getListener(bindCallback.adapter).onMessageClick(chatMessage);
                }
            }
        }
    }
