/*
 * Calls onMessageClick with the held message, but only after more than one second has passed since
 * the holder's last stamped click. The stamp is written only when the call goes through.
 */
package app.chat.message.adapter;

import app.data.model2.ChatMessage;

import android.view.View;

/**
 * ThrottledDeleteListener2 for deleting messages (alternate implementation).
 * Includes 1-second throttling.
 */
public class ThrottledDeleteListener2 implements View.OnClickListener {
    public final BindCallback bindCallback;
    public final ChatMessage message;

    public ThrottledDeleteListener2(BindCallback bindCallback, ChatMessage message) {
        this.bindCallback = bindCallback;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        if (MessageAdapter.getListener(bindCallback.messageAdapter) != null) {
            long timeSinceLastClick = System.currentTimeMillis() -
                MessageAdapter.ViewHolder.getLastClickTime(bindCallback.holder);

            if (timeSinceLastClick > 1000) {
                // The stamp is set before the callback, so a second tap that arrives while the
                // callback runs is already measured against this one.
                MessageAdapter.ViewHolder.setLastClickTime(bindCallback.holder, System.currentTimeMillis());
                MessageAdapter.getListener(bindCallback.messageAdapter).onMessageClick(message);
            }
        }
    }
}
