/*
 * Forwards a row tap to onContentTouch only when the adapter has a listener and the holder's stamp
 * is more than a second old.
 */
package app.chat.message.adapter;

import app.data.model2.ChatMessage;

import android.view.View;

/**
 * Sends onContentTouch. The throttle stamp is the holder's, so another button on this row can
 * block it.
 */
public class ThrottledClickListener10 implements View.OnClickListener {
        public final BindCallback bindCallback;
        public final ChatMessage chatMessage;

        public ThrottledClickListener10(BindCallback bindCallback, ChatMessage chatMessage) {
            this.bindCallback = bindCallback;
            this.chatMessage = chatMessage;
        }

        @Override
        public void onClick(View v) {
            if (MessageAdapter.getListener(bindCallback.messageAdapter) != null) {
                // With stamp 5000, a tap at 5800 gives 800, so it is dropped and the stamp stays;
                // a tap at 6001 gives 1001 and is sent.
                if (System.currentTimeMillis() - MessageAdapter.ViewHolder.getLastClickTime(bindCallback.holder) > 1000) {
                    MessageAdapter.ViewHolder.setLastClickTime(bindCallback.holder, System.currentTimeMillis());
                    MessageAdapter.getListener(bindCallback.messageAdapter).onContentTouch(chatMessage);
                }
            }
        }
    }
