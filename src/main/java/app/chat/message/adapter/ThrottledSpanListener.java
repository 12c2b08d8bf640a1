/*
 * A ClickableSpan that sends its message to the listener's onVideoCallClick, throttled to one call
 * per second by the holder's shared click time. Like any ClickableSpan, it receives taps only if
 * the TextView holding it handles link clicks, for example through LinkMovementMethod.
 */
package app.chat.message.adapter;

import app.data.model2.ChatMessage;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * ThrottledSpanListener for clickable spans of a message.
 * Clicks within one second of the last click are ignored.
 */
public class ThrottledSpanListener extends ClickableSpan {
    public final BindCallback bindCallback;
    public final ChatMessage message;

    public ThrottledSpanListener(BindCallback bindCallback, ChatMessage message) {
        this.bindCallback = bindCallback;
        this.message = message;
    }

    @Override
    public void onClick(View widget) {
        if (MessageAdapter.getListener(bindCallback.messageAdapter) != null) {
            long timeSinceLastClick = System.currentTimeMillis() -
                MessageAdapter.ViewHolder.getLastClickTime(bindCallback.holder);
            
            // For example, with the last stamp at 40,000 ms, a tap at 40,500 is ignored and one at
            // 41,500 fires. The accepted tap also pushes back taps on every other throttled
            // listener of this holder.
            if (timeSinceLastClick > 1000) {
                MessageAdapter.ViewHolder.setLastClickTime(bindCallback.holder, System.currentTimeMillis());
                MessageAdapter.getListener(bindCallback.messageAdapter).onVideoCallClick(message);
            }
        }
    }
}
