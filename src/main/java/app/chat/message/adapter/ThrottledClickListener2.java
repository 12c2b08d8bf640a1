/*
 * Sends a tap on the resend button to onResendClick, dropping it when the adapter has no listener
 * or the holder's last accepted tap was 1000 ms or less ago.
 */
package app.chat.message.adapter;

import app.data.model2.ChatMessage;

import android.view.View;

public class ThrottledClickListener2 implements View.OnClickListener {
        public final BindCallback bindCallback;
        public final ChatMessage chatMessage;

        public ThrottledClickListener2(BindCallback bindCallback, ChatMessage chatMessage) {
            this.bindCallback = bindCallback;
            this.chatMessage = chatMessage;
        }

        @Override
        public void onClick(View v) {
            if (MessageAdapter.getListener(bindCallback.messageAdapter) != null) {
                if (System.currentTimeMillis() - MessageAdapter.ViewHolder.getLastClickTime(bindCallback.holder) > 1000) {
                    // Accepting a tap here also blocks, for the next second, every other button on
                    // the row that reads this holder's stamp.
                    MessageAdapter.ViewHolder.setLastClickTime(bindCallback.holder, System.currentTimeMillis());
                    MessageAdapter.getListener(bindCallback.messageAdapter).onResendClick(chatMessage);
                }
            }
        }
    }
