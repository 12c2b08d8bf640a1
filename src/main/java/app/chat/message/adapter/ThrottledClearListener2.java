/*
 * Behaves exactly like ThrottledClearListener: it passes an empty string to onLinkClick, throttled
 * against the click time that every listener on the same holder writes.
 */
package app.chat.message.adapter;

import android.view.View;

/**
 * ThrottledClearListener2 (alternate implementation).
 * Calls onLinkClick with an empty string.
 * Includes 1-second throttling.
 */
public class ThrottledClearListener2 implements View.OnClickListener {
    public final BindCallback bindCallback;

    public ThrottledClearListener2(BindCallback bindCallback) {
        this.bindCallback = bindCallback;
    }

    @Override
    public void onClick(View v) {
        if (MessageAdapter.getListener(bindCallback.messageAdapter) != null) {
            long timeSinceLastClick = System.currentTimeMillis() -
                MessageAdapter.ViewHolder.getLastClickTime(bindCallback.holder);

            // If the wall clock moves back, the difference can be negative. Taps are then ignored
            // until the clock runs more than a second past the stored stamp.
            if (timeSinceLastClick > 1000) {
                MessageAdapter.ViewHolder.setLastClickTime(bindCallback.holder, System.currentTimeMillis());
                MessageAdapter.getListener(bindCallback.messageAdapter).onLinkClick("");
            }
        }
    }
}
