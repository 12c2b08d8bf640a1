/*
 * Responds to a tap by loading the user asynchronously from UserCache and passing the result to a
 * VipCheckCallback that wraps this listener, which gives it the bound holder and message.
 */
package app.chat.message.adapter;

import app.data.model2.ChatMessage;

import app.data.cache.UserCache;

import android.view.View;

public class VipCheckClickListener implements View.OnClickListener {
        public final BindCallback bindCallback;
        public final ChatMessage chatMessage;

        public VipCheckClickListener(BindCallback bindCallback, ChatMessage chatMessage) {
            this.bindCallback = bindCallback;
            this.chatMessage = chatMessage;
        }

        @Override
        public void onClick(View v) {
            UserCache.getInstance().getUserAsync(new VipCheckCallback(this));
        }
    }
