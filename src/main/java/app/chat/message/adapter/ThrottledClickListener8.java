/*
 * Forwards a video-call tap for the captured message, checking first that the adapter has a
 * listener and then the holder's one-second window.
 */
package app.chat.message.adapter;

import app.data.model2.ChatMessage;

import android.view.View;

/**
 * Sends onVideoCallClick. With no listener the click is dropped and the stamp stays as it was.
 */
public class ThrottledClickListener8 implements View.OnClickListener {
        public final BindCallback bindCallback;
        public final ChatMessage chatMessage;

        public ThrottledClickListener8(BindCallback bindCallback, ChatMessage chatMessage) {
            this.bindCallback = bindCallback;
            this.chatMessage = chatMessage;
        }

        @Override
        public void onClick(View v) {
            if (MessageAdapter.getListener(bindCallback.messageAdapter) != null) {
                if (System.currentTimeMillis() - MessageAdapter.ViewHolder.getLastClickTime(bindCallback.holder) > 1000) {
                    // With stamp 3000, a tap at 3800 is dropped and the stamp stays at 3000; a tap
                    // at 4001 goes through and the stamp becomes 4001.
                    MessageAdapter.ViewHolder.setLastClickTime(bindCallback.holder, System.currentTimeMillis());
                    MessageAdapter.getListener(bindCallback.messageAdapter).onVideoCallClick(chatMessage);
                }
            }
        }
    }
