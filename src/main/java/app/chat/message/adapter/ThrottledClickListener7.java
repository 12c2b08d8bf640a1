/*
 * Sends a video-call tap on this row to onVideoCallClick for the bound message, subject to the
 * holder's click window.
 */
package app.chat.message.adapter;

import app.data.model2.ChatMessage;

import android.view.View;

/**
 * Sends onVideoCallClick, throttled per holder. A recent accepted click on any other button of the
 * row also blocks it.
 */
public class ThrottledClickListener7 implements View.OnClickListener {
        public final BindCallback bindCallback;
        public final ChatMessage chatMessage;

        public ThrottledClickListener7(BindCallback bindCallback, ChatMessage chatMessage) {
            this.bindCallback = bindCallback;
            this.chatMessage = chatMessage;
        }

        @Override
        public void onClick(View v) {
            if (MessageAdapter.getListener(bindCallback.messageAdapter) != null) {
                if (System.currentTimeMillis() - MessageAdapter.ViewHolder.getLastClickTime(bindCallback.holder) > 1000) {
                    // The stamp is read from the clock again rather than reusing the tested value,
                    // so it can be slightly later than the time the check used. A tap at 4000
                    // against stamp 2500 passes with 1500.
                    MessageAdapter.ViewHolder.setLastClickTime(bindCallback.holder, System.currentTimeMillis());
                    MessageAdapter.getListener(bindCallback.messageAdapter).onVideoCallClick(chatMessage);
                }
            }
        }
    }
