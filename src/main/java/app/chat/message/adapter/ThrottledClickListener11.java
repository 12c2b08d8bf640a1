/*
 * Passes the message bound at construction to onInviteCallClick, behind the same one-second window
 * the row's other throttled buttons use.
 */
package app.chat.message.adapter;

import app.data.model2.ChatMessage;

import android.view.View;

/**
 * Sends onInviteCallClick. With no listener the click is dropped and the holder's stamp is left alone.
 */
public class ThrottledClickListener11 implements View.OnClickListener {
        public final BindCallback bindCallback;
        public final ChatMessage chatMessage;

        public ThrottledClickListener11(BindCallback bindCallback, ChatMessage chatMessage) {
            this.bindCallback = bindCallback;
            this.chatMessage = chatMessage;
        }

        @Override
        public void onClick(View v) {
            if (MessageAdapter.getListener(bindCallback.messageAdapter) != null) {
                // The difference must exceed 1000, so a tap exactly 1000 ms after the last
                // accepted one is still dropped. Rejected taps never move the stamp, so rapid
                // tapping does not lengthen the window.
                if (System.currentTimeMillis() - MessageAdapter.ViewHolder.getLastClickTime(bindCallback.holder) > 1000) {
                    MessageAdapter.ViewHolder.setLastClickTime(bindCallback.holder, System.currentTimeMillis());
                    MessageAdapter.getListener(bindCallback.messageAdapter).onInviteCallClick(chatMessage);
                }
            }
        }
    }
