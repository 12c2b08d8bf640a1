/*
 * Represents a call to the Android telecom framework and carries the channel, uid, subscriber and
 * role needed to start a video call. Disconnect, abort and reject each mark the connection
 * disconnected with a matching cause and then destroy it. Answering also ends the telecom
 * connection at once and passes the call parameters to VideoActivity, which takes over the call.
 */
package app.call.telecom.account;

import android.content.Context;
import android.content.Intent;
import android.telecom.Connection;
import android.telecom.DisconnectCause;

import com.velrodor.lulupro.app.bussiness.widget.openduo.activities.VideoActivity;

public class CallConnection extends Connection {

    public Context context;
    public String channel;
    public String uid;
    public String subscriber;
    public int role;

    public CallConnection(Context context, String uid, String channel, String subscriber, int role) {
        this.context = context;
        this.channel = channel;
        this.uid = uid;
        this.subscriber = subscriber;
        this.role = role;
    }

    @Override
    public void onShowIncomingCallUi() {
        super.onShowIncomingCallUi();
    }

    @Override
    public void onDisconnect() {
        super.onDisconnect();
        // The cause is set before destroy, while the connection is still live.
        setDisconnected(new DisconnectCause(DisconnectCause.LOCAL));
        destroy();
    }

    @Override
    public void onAbort() {
        super.onAbort();
        setDisconnected(new DisconnectCause(DisconnectCause.CANCELED));
        destroy();
    }

    @Override
    public void onReject() {
        super.onReject();
        setDisconnected(new DisconnectCause(DisconnectCause.REJECTED));
        destroy();
    }

    @Override
    public void onAnswer() {
        super.onAnswer();

        setDisconnected(new DisconnectCause(DisconnectCause.LOCAL));

        Intent intent = new Intent(context, VideoActivity.class);

        intent.putExtra("cs-key-uid", uid);
        intent.putExtra("cs-key-channel", channel);
        intent.putExtra("cs-key-subscriber", subscriber);
        intent.putExtra("cs-key-role", role);

        // NEW_TASK is required because the context need not be an Activity, and starting an
        // activity from any other context needs this flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        destroy();
    }
}
