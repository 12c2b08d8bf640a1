/*
 * Does the same work as ChannelDetailClickListener: a tap stamps the holder's click time, turns
 * the message description into a RoomChannel through getChannelDetail2 and hands a non-null result
 * to onChannelClick.
 */
package app.chat.message.adapter;

import app.api.net.ResponseParser;
import app.data.model2.ChatMessage2;
import app.data.model2.RoomChannel;

import android.view.View;

/**
 * ChannelDetailClickListener2 for handling channel detail clicks (alternate).
 * Parses the channel detail from the message and passes it to the listener.
 */
public class ChannelDetailClickListener2 implements View.OnClickListener {
    public final BindCallback bindCallback;
    public final ChatMessage2 message;

    public ChannelDetailClickListener2(BindCallback bindCallback, ChatMessage2 message) {
        this.bindCallback = bindCallback;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        if (MessageAdapter.getListener(bindCallback.messageAdapter) != null) {
            MessageAdapter.ViewHolder.setLastClickTime(bindCallback.holder, System.currentTimeMillis());
            RoomChannel channelDetail = ResponseParser.getChannelDetail2(message.getMessageDes());
            // A null parse result ends the tap quietly. The click time set above stays updated, so
            // a throttled listener on this holder will still ignore taps for the next second.
            if (channelDetail != null) {
                MessageAdapter.getListener(bindCallback.messageAdapter).onChannelClick(channelDetail);
            }
        }
    }
}
