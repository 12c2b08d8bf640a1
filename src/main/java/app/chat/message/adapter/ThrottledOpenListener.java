/*
 * Passes its message to the listener's onGiftClick, ignoring taps within one second of the last
 * click stamped on the holder. That includes stamps written by untimed listeners such as the link
 * or channel ones.
 */
package app.chat.message.adapter;

import app.data.model2.ChatMessage;

import android.view.View;

/**
 * ThrottledOpenListener for opening messages.
 * Clicks within one second of the last click are ignored.
 */
public class ThrottledOpenListener implements View.OnClickListener {
    public final BindCallback bindCallback;
    public final ChatMessage message;

    public ThrottledOpenListener(BindCallback bindCallback, ChatMessage message) {
        this.bindCallback = bindCallback;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        if (MessageAdapter.getListener(bindCallback.messageAdapter) != null) {
            long timeSinceLastClick = System.currentTimeMillis() -
                MessageAdapter.ViewHolder.getLastClickTime(bindCallback.holder);

            // The check is strict, so a gap of exactly 1000 ms is rejected. A rejected tap does
            // not move the stamp, so rapid tapping cannot keep extending the wait.
            if (timeSinceLastClick > 1000) {
                MessageAdapter.ViewHolder.setLastClickTime(bindCallback.holder, System.currentTimeMillis());
                MessageAdapter.getListener(bindCallback.messageAdapter).onGiftClick(message);
            }
        }
    }
}
