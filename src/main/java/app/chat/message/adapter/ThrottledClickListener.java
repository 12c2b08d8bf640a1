package app.chat.message.adapter;

import app.data.model2.ChatMessage;

import android.view.View;

/**
 * Sends onPictureClick to the adapter's listener. With no listener the click is dropped and the
 * holder's click stamp is left unchanged.
 */
public class ThrottledClickListener implements View.OnClickListener {
        public final BindCallback bindCallback;
        public final ChatMessage chatMessage;

        public ThrottledClickListener(BindCallback bindCallback, ChatMessage chatMessage) {
            this.bindCallback = bindCallback;
            this.chatMessage = chatMessage;
        }

        @Override
        public void onClick(View v) {
            if (MessageAdapter.getListener(bindCallback.messageAdapter) != null) {
                // The gap must exceed 1000 ms. With a stamp at 10,000, a click at 11,000 is
                // dropped and one at 11,001 passes.
                if (System.currentTimeMillis() - MessageAdapter.ViewHolder.getLastClickTime(bindCallback.holder) > 1000) {
                    MessageAdapter.ViewHolder.setLastClickTime(bindCallback.holder, System.currentTimeMillis());
                    MessageAdapter.getListener(bindCallback.messageAdapter).onPictureClick(chatMessage);
                }
            }
        }
    }
