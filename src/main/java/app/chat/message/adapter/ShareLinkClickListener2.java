/*
 * Works like ShareLinkClickListener: it stamps the holder's click time, turns the message
 * description into a ShareLinkItem through getShareLinkItem and forwards the item's URL to
 * onLinkClick.
 */
package app.chat.message.adapter;

import app.api.net.ResponseParser;
import app.data.model2.ChatMessage2;
import app.data.model2.ShareLinkItem;

import android.view.View;

/**
 * ShareLinkClickListener2 for handling shared link clicks (alternate).
 * Parses ShareLinkItem from message and passes its URL to the listener.
 */
public class ShareLinkClickListener2 implements View.OnClickListener {
    public final BindCallback bindCallback;
    public final ChatMessage2 message;

    public ShareLinkClickListener2(BindCallback bindCallback, ChatMessage2 message) {
        this.bindCallback = bindCallback;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        if (MessageAdapter.getListener(bindCallback.messageAdapter) != null) {
            MessageAdapter.ViewHolder.setLastClickTime(bindCallback.holder, System.currentTimeMillis());
            ShareLinkItem shareLinkItem = ResponseParser.getShareLinkItem(message.getMessageDes());
            // Only a parsed item reaches the listener. The timestamp has already been refreshed
            // either way, so this tap still counts against the one-second window of throttled
            // listeners on the holder.
            if (shareLinkItem != null) {
                MessageAdapter.getListener(bindCallback.messageAdapter).onLinkClick(shareLinkItem.getUrl());
            }
        }
    }
}
