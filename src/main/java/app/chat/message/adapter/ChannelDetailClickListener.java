/*
 * Forwards a tap on a channel card to the adapter's listener: it stamps the holder's last-click
 * time, parses the message description into a RoomChannel and calls onChannelClick only when
 * parsing returns one.
 */
package app.chat.message.adapter;

import app.api.net.ResponseParser;
import app.data.model2.ChatMessage2;
import app.data.model2.RoomChannel;

import android.view.View;

/**
 * ChannelDetailClickListener for handling channel detail clicks.
 * Parses the channel detail from the message and passes it to the listener.
 */
public class ChannelDetailClickListener implements View.OnClickListener {
    public final BindCallback bindCallback;
    public final ChatMessage2 message;

    public ChannelDetailClickListener(BindCallback bindCallback, ChatMessage2 message) {
        this.bindCallback = bindCallback;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        if (MessageAdapter.getListener(bindCallback.messageAdapter) != null) {
            // The stamp is written before parsing and without any throttle check. A tap whose
            // parse fails still resets the one-second window that the throttled listeners read
            // from this holder.
            MessageAdapter.ViewHolder.setLastClickTime(bindCallback.holder, System.currentTimeMillis());
            RoomChannel channelDetail = ResponseParser.getChannelDetail2(message.getMessageDes());
            if (channelDetail != null) {
                MessageAdapter.getListener(bindCallback.messageAdapter).onChannelClick(channelDetail);
            }
        }
    }
}
