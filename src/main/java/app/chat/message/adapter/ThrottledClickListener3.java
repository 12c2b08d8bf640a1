/*
 * Wraps one message and its row's BindCallback so that a tap on the invite-call button reaches the
 * adapter listener.
 */
package app.chat.message.adapter;

import app.data.model2.ChatMessage;

import android.view.View;

/**
 * Sends onInviteCallClick at most once per 1000 ms per holder. Nothing happens while the adapter has no
 * listener.
 */
public class ThrottledClickListener3 implements View.OnClickListener {
        public final BindCallback bindCallback;
        public final ChatMessage chatMessage;

        public ThrottledClickListener3(BindCallback bindCallback, ChatMessage chatMessage) {
            this.bindCallback = bindCallback;
            this.chatMessage = chatMessage;
        }

        @Override
        public void onClick(View v) {
            if (MessageAdapter.getListener(bindCallback.messageAdapter) != null) {
                // With stamp 20000, taps at 20400 and 20900 are both dropped and leave it at
                // 20000; a tap at 21200 gives 1200, is sent, and moves the stamp to 21200.
                if (System.currentTimeMillis() - MessageAdapter.ViewHolder.getLastClickTime(bindCallback.holder) > 1000) {
                    MessageAdapter.ViewHolder.setLastClickTime(bindCallback.holder, System.currentTimeMillis());
                    MessageAdapter.getListener(bindCallback.messageAdapter).onInviteCallClick(chatMessage);
                }
            }
        }
    }
