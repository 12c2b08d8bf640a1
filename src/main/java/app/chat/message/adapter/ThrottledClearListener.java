/*
 * Calls onLinkClick with an empty string, at most once per second per holder. It measures time
 * from the last click stamped on that holder by any listener sharing it.
 */
package app.chat.message.adapter;

import android.view.View;

/**
 * ThrottledClearListener.
 * Calls onLinkClick with an empty string.
 * Includes 1-second throttling.
 */
public class ThrottledClearListener implements View.OnClickListener {
    public final BindCallback bindCallback;

    public ThrottledClearListener(BindCallback bindCallback) {
        this.bindCallback = bindCallback;
    }

    @Override
    public void onClick(View v) {
        if (MessageAdapter.getListener(bindCallback.messageAdapter) != null) {
            long timeSinceLastClick = System.currentTimeMillis() -
                MessageAdapter.ViewHolder.getLastClickTime(bindCallback.holder);

            // The test is strictly greater. With the last stamp at 10,000 ms, a tap at 11,000
            // gives 1000 and is ignored, while one at 11,001 passes. Ignored taps leave the stamp
            // alone, so the window counts from the last accepted click.
            if (timeSinceLastClick > 1000) {
                MessageAdapter.ViewHolder.setLastClickTime(bindCallback.holder, System.currentTimeMillis());
                MessageAdapter.getListener(bindCallback.messageAdapter).onLinkClick("");
            }
        }
    }
}
