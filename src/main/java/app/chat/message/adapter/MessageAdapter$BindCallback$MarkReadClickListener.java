package app.chat.message.adapter;

import app.data.model2.ChatMessage;

import android.view.View;

/**
 * Plays a voice message without any throttle check. It still writes the holder's stamp, which
 * blocks the row's throttled buttons for the next second.
 */
public class MessageAdapter$BindCallback$MarkReadClickListener implements View.OnClickListener {
        public final MessageAdapter$BindCallback bindCallback;
        public final ChatMessage chatMessage;

        public MessageAdapter$BindCallback$MarkReadClickListener(MessageAdapter$BindCallback bindCallback, ChatMessage chatMessage) {
            this.bindCallback = bindCallback;
            this.chatMessage = chatMessage;
        }

        @Override
        public void onClick(View v) {
            if (MessageAdapter.getListener(bindCallback.adapter) != null) {
                // selectedPosition and hasRead are set before notifyItemChanged so that the rebind
                // sees them.
                bindCallback.adapter.selectedPosition = bindCallback.position;
                MessageAdapter.MessageHolder.setLastClickTime(bindCallback.holder, System.currentTimeMillis());
                chatMessage.hasRead = true;
                bindCallback.adapter.notifyItemChanged(bindCallback.position);
                MessageAdapter.getListener(bindCallback.adapter).onVoicePlay(chatMessage, MessageAdapter.MessageHolder.getSoundLeftAnim(bindCallback.holder));
            }
        }
    }
