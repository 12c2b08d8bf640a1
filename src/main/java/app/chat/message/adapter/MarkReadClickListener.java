/*
 * Marks a voice message read when it is tapped and passes it, with the holder's left sound
 * animation view, to the adapter listener's onVoiceClick. The adapter, position and holder all
 * come from BindCallback.
 */
package app.chat.message.adapter;

import app.data.model2.ChatMessage;

import android.view.View;

public class MarkReadClickListener implements View.OnClickListener {
        public final BindCallback bindCallback;
        public final ChatMessage chatMessage;

        public MarkReadClickListener(BindCallback bindCallback, ChatMessage chatMessage) {
            this.bindCallback = bindCallback;
            this.chatMessage = chatMessage;
        }

        @Override
        public void onClick(View v) {
            if (MessageAdapter.getListener(bindCallback.messageAdapter) != null) {
                bindCallback.messageAdapter.selectedPosition = bindCallback.position;
                // No throttle check gates this tap, yet the stamp it writes still blocks the row's
                // throttled buttons for the next second.
                MessageAdapter.ViewHolder.setLastClickTime(bindCallback.holder, System.currentTimeMillis());
                chatMessage.hasRead = true;
                bindCallback.messageAdapter.notifyItemChanged(bindCallback.position);
                MessageAdapter.getListener(bindCallback.messageAdapter).onVoiceClick(chatMessage, MessageAdapter.ViewHolder.getSoundLeftAnim(bindCallback.holder));
            }
        }
    }
