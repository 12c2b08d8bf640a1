package app.chat.message.adapter;

import app.data.model2.ChatMessage;

import android.view.View;

/**
 * Sends onEditClick. With no listener the click is dropped and the holder's stamp is left alone.
 */
public class MessageAdapter$BindCallback$ThrottledClickListener11 implements View.OnClickListener {
        public final MessageAdapter$BindCallback bindCallback;
        public final ChatMessage chatMessage;

        public MessageAdapter$BindCallback$ThrottledClickListener11(MessageAdapter$BindCallback bindCallback, ChatMessage chatMessage) {
            this.bindCallback = bindCallback;
            this.chatMessage = chatMessage;
        }

        @Override
        public void onClick(View v) {
            if (MessageAdapter.getListener(bindCallback.adapter) != null) {
                // A gap of exactly 1000 ms is rejected. A stamp at 6,000 lets a click at 7,001
                // through.
                if (System.currentTimeMillis() - MessageAdapter.MessageHolder.getLastClickTime(bindCallback.holder) > 1000) {
                    MessageAdapter.MessageHolder.setLastClickTime(bindCallback.holder, System.currentTimeMillis());
                    MessageAdapter.getListener(bindCallback.adapter).onEditClick(chatMessage);
                }
            }
        }
    }
