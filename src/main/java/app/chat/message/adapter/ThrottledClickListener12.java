/*
 * Turns a tap on the gift button into onGiftClick for the message this listener was built with, at
 * most once per window.
 */
package app.chat.message.adapter;

import app.data.model2.ChatMessage;

import android.view.View;

/**
 * Sends onGiftClick, throttled per holder and sharing one stamp with every other listener on the
 * row.
 */
public class ThrottledClickListener12 implements View.OnClickListener {
        public final BindCallback bindCallback;
        public final ChatMessage chatMessage;

        public ThrottledClickListener12(BindCallback bindCallback, ChatMessage chatMessage) {
            this.bindCallback = bindCallback;
            this.chatMessage = chatMessage;
        }

        @Override
        public void onClick(View v) {
            if (MessageAdapter.getListener(bindCallback.messageAdapter) != null) {
                if (System.currentTimeMillis() - MessageAdapter.ViewHolder.getLastClickTime(bindCallback.holder) > 1000) {
                    // The stamp is written before the listener runs, so the window starts when the
                    // tap is accepted, not when onGiftClick returns.
                    MessageAdapter.ViewHolder.setLastClickTime(bindCallback.holder, System.currentTimeMillis());
                    MessageAdapter.getListener(bindCallback.messageAdapter).onGiftClick(chatMessage);
                }
            }
        }
    }
