/*
 * Routes a video-call tap for the bound message to the adapter listener, unless there is no
 * listener or the holder's window is still open.
 */
package app.chat.message.adapter;

import app.data.model2.ChatMessage;

import android.view.View;

/**
 * Also sends onVideoCallClick, with the same holder throttle used by the row's other buttons.
 */
public class ThrottledClickListener4 implements View.OnClickListener {
        public final BindCallback bindCallback;
        public final ChatMessage chatMessage;

        public ThrottledClickListener4(BindCallback bindCallback, ChatMessage chatMessage) {
            this.bindCallback = bindCallback;
            this.chatMessage = chatMessage;
        }

        @Override
        public void onClick(View v) {
            if (MessageAdapter.getListener(bindCallback.messageAdapter) != null) {
                // Only an accepted tap refreshes the stamp. A tap dropped by the 1000 ms test
                // leaves it alone, so the next check still measures from the last accepted tap.
                if (System.currentTimeMillis() - MessageAdapter.ViewHolder.getLastClickTime(bindCallback.holder) > 1000) {
                    MessageAdapter.ViewHolder.setLastClickTime(bindCallback.holder, System.currentTimeMillis());
                    MessageAdapter.getListener(bindCallback.messageAdapter).onVideoCallClick(chatMessage);
                }
            }
        }
    }
