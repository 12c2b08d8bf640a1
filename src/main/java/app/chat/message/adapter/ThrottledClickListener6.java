/*
 * Delivers a picture tap to onPictureClick for the message captured when the row was bound.
 */
package app.chat.message.adapter;

import app.data.model2.ChatMessage;

import android.view.View;

/**
 * Sends onPictureClick. A missing listener skips the timing check entirely, so ignored clicks do
 * not affect later ones.
 */
public class ThrottledClickListener6 implements View.OnClickListener {
        public final BindCallback bindCallback;
        public final ChatMessage chatMessage;

        public ThrottledClickListener6(BindCallback bindCallback, ChatMessage chatMessage) {
            this.bindCallback = bindCallback;
            this.chatMessage = chatMessage;
        }

        @Override
        public void onClick(View v) {
            if (MessageAdapter.getListener(bindCallback.messageAdapter) != null) {
                // The listener is looked up on the adapter at each tap, so one set after binding
                // is still reached. A stamp 1500 ms old passes this test, while one 700 ms old
                // does not.
                if (System.currentTimeMillis() - MessageAdapter.ViewHolder.getLastClickTime(bindCallback.holder) > 1000) {
                    MessageAdapter.ViewHolder.setLastClickTime(bindCallback.holder, System.currentTimeMillis());
                    MessageAdapter.getListener(bindCallback.messageAdapter).onPictureClick(chatMessage);
                }
            }
        }
    }
