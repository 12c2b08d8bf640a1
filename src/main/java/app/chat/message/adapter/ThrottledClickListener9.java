/*
 * Sends a row tap to onMessageClick for the message this listener wraps, reaching the adapter and
 * holder through BindCallback.
 */
package app.chat.message.adapter;

import app.data.model2.ChatMessage;

import android.view.View;

/**
 * Sends onMessageClick at most once per second per holder. The window is shared with the row's
 * other throttled buttons.
 */
public class ThrottledClickListener9 implements View.OnClickListener {
        public final BindCallback bindCallback;
        public final ChatMessage chatMessage;

        public ThrottledClickListener9(BindCallback bindCallback, ChatMessage chatMessage) {
            this.bindCallback = bindCallback;
            this.chatMessage = chatMessage;
        }

        @Override
        public void onClick(View v) {
            if (MessageAdapter.getListener(bindCallback.messageAdapter) != null) {
                if (System.currentTimeMillis() - MessageAdapter.ViewHolder.getLastClickTime(bindCallback.holder) > 1000) {
                    // The write happens only inside both checks. With no listener, or with a tap
                    // 1000 ms or less after the stamp, the holder keeps its old stamp and nothing
                    // is sent.
                    MessageAdapter.ViewHolder.setLastClickTime(bindCallback.holder, System.currentTimeMillis());
                    MessageAdapter.getListener(bindCallback.messageAdapter).onMessageClick(chatMessage);
                }
            }
        }
    }
