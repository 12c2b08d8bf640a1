package app.chat.message.adapter;

import app.data.model2.ChatMessage;

import android.view.View;

/**
 * Sends onMessageClick to the adapter's listener. With no listener the click is dropped and the
 * holder's click stamp is left unchanged.
 */
public class MessageAdapter$BindCallback$ThrottledClickListener implements View.OnClickListener {
        public final MessageAdapter$BindCallback bindCallback;
        public final ChatMessage chatMessage;

        public MessageAdapter$BindCallback$ThrottledClickListener(MessageAdapter$BindCallback bindCallback, ChatMessage chatMessage) {
            this.bindCallback = bindCallback;
            this.chatMessage = chatMessage;
        }

        @Override
        public void onClick(View v) {
            if (MessageAdapter.getListener(bindCallback.adapter) != null) {
                // The gap must exceed 1000 ms. With a stamp at 10,000, a click at 11,000 is
                // dropped and one at 11,001 passes.
                if (System.currentTimeMillis() - MessageAdapter.MessageHolder.getLastClickTime(bindCallback.holder) > 1000) {
                    MessageAdapter.MessageHolder.setLastClickTime(bindCallback.holder, System.currentTimeMillis());
                    MessageAdapter.getListener(bindCallback.adapter).onMessageClick(chatMessage);
                }
            }
        }
    }
