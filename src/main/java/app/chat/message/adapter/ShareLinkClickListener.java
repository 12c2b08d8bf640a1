/*
 * Opens a shared link from a message. A tap stamps the holder's click time, parses the message
 * description into a ShareLinkItem and, if that succeeds, passes its URL to onLinkClick.
 */
package app.chat.message.adapter;

import app.api.net.ResponseParser;
import app.data.model2.ChatMessage2;
import app.data.model2.ShareLinkItem;

import android.view.View;

/**
 * ShareLinkClickListener for handling shared link clicks.
 * Parses ShareLinkItem from message and passes its URL to the listener.
 */
public class ShareLinkClickListener implements View.OnClickListener {
    public final BindCallback bindCallback;
    public final ChatMessage2 message;

    public ShareLinkClickListener(BindCallback bindCallback, ChatMessage2 message) {
        this.bindCallback = bindCallback;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        if (MessageAdapter.getListener(bindCallback.messageAdapter) != null) {
            MessageAdapter.ViewHolder.setLastClickTime(bindCallback.holder, System.currentTimeMillis());
            ShareLinkItem shareLinkItem = ResponseParser.getShareLinkItem(message.getMessageDes());
            // A failed parse drops the tap silently. Whatever getUrl returns is passed on as is,
            // with no check in this class.
            if (shareLinkItem != null) {
                MessageAdapter.getListener(bindCallback.messageAdapter).onLinkClick(shareLinkItem.getUrl());
            }
        }
    }
}
