/*
 * Like ThrottledOpenListener, it calls onGiftClick with the held message once more than a second
 * has passed since the holder's last stamped click.
 */
package app.chat.message.adapter;

import app.data.model2.ChatMessage;

import android.view.View;

/**
 * ThrottledOpenListener2 for opening messages (alternate).
 * Includes 1-second throttling.
 */
public class ThrottledOpenListener2 implements View.OnClickListener {
    public final BindCallback bindCallback;
    public final ChatMessage message;

    public ThrottledOpenListener2(BindCallback bindCallback, ChatMessage message) {
        this.bindCallback = bindCallback;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        if (MessageAdapter.getListener(bindCallback.messageAdapter) != null) {
            long timeSinceLastClick = System.currentTimeMillis() -
                MessageAdapter.ViewHolder.getLastClickTime(bindCallback.holder);

            if (timeSinceLastClick > 1000) {
                // Only accepted taps refresh the stamp. With the last stamp at 5,000 ms, taps at
                // 5,400 and 5,900 are dropped, and one at 6,001 is the next to fire.
                MessageAdapter.ViewHolder.setLastClickTime(bindCallback.holder, System.currentTimeMillis());
                MessageAdapter.getListener(bindCallback.messageAdapter).onGiftClick(message);
            }
        }
    }
}
