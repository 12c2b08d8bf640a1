/*
 * Opens a picture message through the adapter listener's onPictureClick when a tap passes the
 * holder's one-second gate.
 */
package app.chat.message.adapter;

import app.data.model2.ChatMessage;

import android.view.View;

/**
 * Sends onPictureClick and shares the holder's click stamp with every other throttled listener
 * bound to this row.
 */
public class ThrottledClickListener5 implements View.OnClickListener {
        public final BindCallback bindCallback;
        public final ChatMessage chatMessage;

        public ThrottledClickListener5(BindCallback bindCallback, ChatMessage chatMessage) {
            this.bindCallback = bindCallback;
            this.chatMessage = chatMessage;
        }

        @Override
        public void onClick(View v) {
            if (MessageAdapter.getListener(bindCallback.messageAdapter) != null) {
                if (System.currentTimeMillis() - MessageAdapter.ViewHolder.getLastClickTime(bindCallback.holder) > 1000) {
                    // A picture tap accepted at 9000 makes any other throttled tap on the same row
                    // at 9600 fail its check, since 600 is not over 1000, and the reverse holds
                    // too.
                    MessageAdapter.ViewHolder.setLastClickTime(bindCallback.holder, System.currentTimeMillis());
                    MessageAdapter.getListener(bindCallback.messageAdapter).onPictureClick(chatMessage);
                }
            }
        }
    }
