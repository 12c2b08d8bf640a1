/*
 * Handles a tap on a voice message with no throttle. It makes this row the adapter's selected
 * position, stamps the holder's click time, then calls onVoiceClick with the message and the
 * holder's right-side sound animation.
 */
package app.chat.message.adapter;

import app.data.model2.ChatMessage;

import android.view.View;

/**
 * SelectItemListener for handling item selection.
 * Updates selected position and triggers selection callback.
 */
public class SelectItemListener implements View.OnClickListener {
    public final BindCallback bindCallback;
    public final ChatMessage message;

    public SelectItemListener(BindCallback bindCallback, ChatMessage message) {
        this.bindCallback = bindCallback;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // Without a listener nothing changes, not even the selected position. With one, the
        // selection is written before the callback runs, so the listener already sees this row as
        // selected.
        if (MessageAdapter.getListener(bindCallback.messageAdapter) != null) {
            // Update selected position
            bindCallback.messageAdapter.selectedPosition = bindCallback.position;
            MessageAdapter.ViewHolder.setLastClickTime(bindCallback.holder, System.currentTimeMillis());

            // Trigger selection callback
            MessageAdapter.getListener(bindCallback.messageAdapter).onVoiceClick(
                message,
                MessageAdapter.ViewHolder.getSoundRightAnim(bindCallback.holder)
            );
        }
    }
}
