/*
 * Sends its message to the listener's onMessageClick when the tap comes more than a second after
 * the holder's last stamped click. The stamp is shared with every other listener bound to the same
 * holder.
 */
package app.chat.message.adapter;

import app.data.model2.ChatMessage;

import android.view.View;

/**
 * ThrottledDeleteListener for deleting messages.
 * Includes 1-second throttling.
 */
public class ThrottledDeleteListener implements View.OnClickListener {
    public final BindCallback bindCallback;
    public final ChatMessage message;

    public ThrottledDeleteListener(BindCallback bindCallback, ChatMessage message) {
        this.bindCallback = bindCallback;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        if (MessageAdapter.getListener(bindCallback.messageAdapter) != null) {
            long timeSinceLastClick = System.currentTimeMillis() -
                MessageAdapter.ViewHolder.getLastClickTime(bindCallback.holder);

            // For example, with the last stamp at 2,000 ms, a tap at 2,800 gives 800 and does
            // nothing. A tap at 3,200 gives 1,200, is accepted and moves the stamp to 3,200.
            if (timeSinceLastClick > 1000) {
                MessageAdapter.ViewHolder.setLastClickTime(bindCallback.holder, System.currentTimeMillis());
                MessageAdapter.getListener(bindCallback.messageAdapter).onMessageClick(message);
            }
        }
    }
}
