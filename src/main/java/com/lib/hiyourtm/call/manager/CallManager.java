/*
 * Keeps two maps from call id to invitation so that outgoing requests and incoming pushes refer to
 * the same objects: sendLocalInvitation records a local invitation once the server assigns its
 * ids, an "invite" push records a remote one, and cancels, answers and refusals remove them.
 * Replies reach this class through ResultCallback adapters, either inline or built by
 * voidCallback, and pushes reach it through serverReceiver, which does nothing until a listener is
 * set.
 */
package com.lib.hiyourtm.call.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lib.hiyourtm.Vos.BarrageVos;
import com.lib.hiyourtm.Vos.CallVos;
import com.lib.hiyourtm.Vos.GiftVos;
import com.lib.hiyourtm.Vos.LiveVos;
import com.lib.hiyourtm.Vos.LocalInvocationImpl;
import com.lib.hiyourtm.Vos.LongConnectResponse;
import com.lib.hiyourtm.Vos.RemoteInvocationImpl;
import com.lib.hiyourtm.call.CallLifeTimeEventListener;
import com.lib.hiyourtm.call.LocalInvitation;
import com.lib.hiyourtm.call.RemoteInvitation;
import com.lib.hiyourtm.call.ResultCallback;
import com.lib.hiyourtm.client.ErrorInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Call invitations and live sessions over the long connection. Requests go out through the
 * LongConnectRequestManager; the server's pushes arrive as the local broadcasts Server_Call,
 * Server_Gift, Server_Barrage and Server_Live (sent by ClientConnectManager) and are turned into
 * CallLifeTimeEventListener calls on the main thread.
 */
public class CallManager {
    /**
     * Every request method dereferences this without a check, so it must be set before any of them
     * is called.
     */
    private LongConnectRequestManager longConnectRequestManager;
    private CallLifeTimeEventListener listener;
    /**
     * Set only after the server accepts a login (RStateManager.sendLogin); createLocalInvitation
     * copies it as the caller id.
     */
    private String userId;
    /** Invitations by call id, so events reach the same objects the app holds. */
    private final Map<String, LocalInvitation> localInvitations = new HashMap<>();
    /**
     * Added by an "invite" push; removed by a "cancel" push or when this side accepts, refuses or
     * answers busy.
     */
    private final Map<String, RemoteInvocationImpl> remoteInvitations = new HashMap<>();

    /**
     * Local broadcasts are delivered on the main thread. The data extra is cast according to the
     * action, so each action must be sent with its matching type.
     */
    private final BroadcastReceiver serverReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // With no listener every push is dropped, including an "invite", which then never
            // enters remoteInvitations.
            if (listener == null) {
                return;
            }
            Object data = intent.getSerializableExtra(ClientConnectManager.DATA);
            // The filter registered in the constructor admits only these four actions, so no other
            // case can arrive.
            switch (intent.getAction()) {
                case "Server_Call":
                    onCall((CallVos) data);
                    break;
                case "Server_Gift":
                    listener.onGiftSend((GiftVos) data);
                    break;
                case "Server_Barrage":
                    listener.onBarrageSend((BarrageVos) data);
                    break;
                case "Server_Live":
                    listener.onLiveEnd((LiveVos) data);
                    break;
            }
        }
    };

    /**
     * The receiver is registered at construction, so each instance listens until destroy
     * unregisters it, and several instances would each receive every push.
     */
    private CallManager(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("Server_Call");
        filter.addAction("Server_Gift");
        filter.addAction("Server_Barrage");
        filter.addAction("Server_Live");
        LocalBroadcastManager.getInstance(context).registerReceiver(serverReceiver, filter);
    }

    public static CallManager createInstance(Context context) {
        return new CallManager(context);
    }

    /**
     * Called by RStateManager.destroy; after it, no pushes reach this instance.
     */
    void destroy(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(serverReceiver);
    }

    public void setLongConnectRequestManager(LongConnectRequestManager longConnectRequestManager) {
        this.longConnectRequestManager = longConnectRequestManager;
    }

    public void setCallLifeTimeEventListener(CallLifeTimeEventListener listener) {
        this.listener = listener;
    }

    void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * An invitation from the logged-in user to calleeId (a user, or the anchor of a live session).
     */
    public LocalInvitation createLocalInvitation(String calleeId) {
        // The call and channel ids stay null until sendLocalInvitation or startLive fills them
        // from the server's answer; before a login the caller id is null too.
        LocalInvocationImpl invitation = new LocalInvocationImpl();
        invitation.setCallerId(userId);
        invitation.setCalleeId(calleeId);
        return invitation;
    }

    /**
     * The server answers with the call and channel ids, which are set on the invitation before
     * onSuccess; a callee that is not online fails it.
     */
    public void sendLocalInvitation(final LocalInvitation invitation, final ResultCallback<LocalInvitation> callback) {
        longConnectRequestManager.request("invite", invitationData(invitation), new ResultCallback<LongConnectResponse>() {
            @Override
            public void onSuccess(LongConnectResponse response) {
                // callOf returns null when the reply has no data, and the invitation then keeps
                // the ids it had.
                CallVos call = callOf(response);
                // Only the library's own implementation can be updated; an app-supplied
                // LocalInvitation keeps whatever ids it already had.
                if (invitation instanceof LocalInvocationImpl && call != null) {
                    ((LocalInvocationImpl) invitation).setCallId(call.getCall_id());
                    ((LocalInvocationImpl) invitation).setChannelId(call.getChannel_id());
                    ((LocalInvocationImpl) invitation).setCallerId(call.getCaller_id());
                }
                // Keyed by the call id just set, so later "received", "accept", "video" and
                // "refuse" pushes with that id find this same object through localOf. If the reply
                // carried no data, the key is the invitation's previous call id, which may be
                // null.
                localInvitations.put(invitation.getCallId(), invitation);
                if (callback != null) {
                    callback.onSuccess(invitation);
                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                if (callback != null) {
                    callback.onFailure(errorInfo);
                }
            }
        });
    }

    public void cancelLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        // Removed before the request, so the invitation is forgotten even if the server rejects
        // the cancel or the request times out.
        localInvitations.remove(invitation.getCallId());
        longConnectRequestManager.request("cancel", invitationData(invitation), voidCallback(callback, null));
    }

    /**
     * The caller answers the peer's video: the server rings the callee again.
     */
    public void videoLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        // The invitation stays in localInvitations, so the callee's next answer still reaches the
        // same object.
        longConnectRequestManager.request("video", invitationData(invitation), voidCallback(callback, null));
    }

    /**
     * Once the server has taken the answer, onRemoteInvitationAccepted follows onSuccess.
     */
    public void acceptRemoteInvitation(final RemoteInvitation invitation, ResultCallback<Void> callback) {
        // The Runnable runs after callback.onSuccess, which gives the order promised above; on
        // failure the invitation stays mapped and no accepted event fires.
        longConnectRequestManager.request("accept", invitationData(invitation), voidCallback(callback, new Runnable() {
            @Override
            public void run() {
                // Dropped only on success, so after a failed accept a later "cancel" push still
                // finds the original object.
                remoteInvitations.remove(invitation.getCallId());
                if (listener != null) {
                    listener.onRemoteInvitationAccepted(invitation);
                }
            }
        }));
    }

    public void busyRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        answer("busy", invitation, callback);
    }

    public void refuseRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        answer("refuse", invitation, callback);
    }

    /**
     * Shared by busy and refuse; the method name is also sent as the content field, which
     * overwrites the null content set by invitationData.
     */
    private void answer(String method, RemoteInvitation invitation, ResultCallback<Void> callback) {
        // Forgotten before the request, whatever its outcome.
        remoteInvitations.remove(invitation.getCallId());
        JsonObject data = invitationData(invitation);
        data.addProperty("content", method);
        longConnectRequestManager.request(method, data, voidCallback(callback, null));
    }

    /**
     * Starts watching the live session of the invitation's callee (an anchor). The server ends
     * it with a "live" push when the anchor leaves.
     */
    public void startLive(final LocalInvitation invitation, final ResultCallback<LocalInvitation> callback) {
        // Unlike sendLocalInvitation, this neither overwrites the caller id nor stores the
        // invitation in localInvitations, so call pushes with its id are answered by objects that
        // localOf builds.
        longConnectRequestManager.request("startLive", invitationData(invitation), new ResultCallback<LongConnectResponse>() {
            @Override
            public void onSuccess(LongConnectResponse response) {
                CallVos call = callOf(response);
                if (invitation instanceof LocalInvocationImpl && call != null) {
                    ((LocalInvocationImpl) invitation).setCallId(call.getCall_id());
                    ((LocalInvocationImpl) invitation).setChannelId(call.getChannel_id());
                }
                if (callback != null) {
                    callback.onSuccess(invitation);
                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                if (callback != null) {
                    callback.onFailure(errorInfo);
                }
            }
        });
    }

    /**
     * Sends the invitation as it stands; its call and channel ids come from startLive's reply.
     */
    public void endLive(LocalInvitation invitation, ResultCallback<Void> callback) {
        longConnectRequestManager.request("endLive", invitationData(invitation), voidCallback(callback, null));
    }

    /**
     * Reached only with a listener set, because onReceive returns early without one. Pushes about
     * invitations from others carry "invite" or "cancel"; pushes about this side's invitations
     * carry "received", "accept", "video" or "refuse".
     */
    private void onCall(CallVos call) {
        // A switch on a null String throws NullPointerException, so a missing action becomes "",
        // which matches no case and the push is ignored.
        String action = call.getAction() == null ? "" : call.getAction();
        switch (action) {
            case "invite": {
                RemoteInvocationImpl invitation = new RemoteInvocationImpl();
                invitation.setCallId(call.getCall_id());
                invitation.setChannelId(call.getChannel_id());
                invitation.setCallerId(call.getCaller_id());
                invitation.setCalleeId(call.getCallee_id());
                invitation.setContent(call.getContent());
                // Stored before the listener call, so a cancel that arrives later finds this same
                // object.
                remoteInvitations.put(call.getCall_id(), invitation);
                listener.onRemoteInvitationReceived(invitation);
                break;
            }
            case "cancel": {
                // A cancel with no earlier invite (for example one dropped while no listener was
                // set) is still reported, using a fresh object built from the push but without
                // content.
                RemoteInvocationImpl invitation = remoteInvitations.remove(call.getCall_id());
                if (invitation == null) {
                    invitation = new RemoteInvocationImpl();
                    invitation.setCallId(call.getCall_id());
                    invitation.setChannelId(call.getChannel_id());
                    invitation.setCallerId(call.getCaller_id());
                    invitation.setCalleeId(call.getCallee_id());
                }
                listener.onRemoteInvitationCanceled(invitation);
                break;
            }
            // "received", "accept" and "video" leave the invitation mapped because further pushes
            // for the same call can follow; only "refuse" removes it.
            case "received":
                listener.onLocalInvitationReceivedByPeer(localOf(call));
                break;
            case "accept":
                listener.onLocalInvitationAccepted(localOf(call), call.getContent());
                break;
            case "video":
                listener.onLocalInvitationVideo(localOf(call), call.getContent());
                break;
            case "refuse":
                // Looked up before the removal, so the listener gets the object the app holds.
                LocalInvitation refused = localOf(call);
                localInvitations.remove(call.getCall_id());
                listener.onLocalInvitationRefused(refused, call.getContent());
                break;
        }
    }

    /**
     * When the call id is unknown, for example for a cancelled invitation or one started by
     * startLive, a new object is built from the push; the event still fires, but with an object
     * the app has not seen before.
     */
    private LocalInvitation localOf(CallVos call) {
        LocalInvitation invitation = localInvitations.get(call.getCall_id());
        if (invitation == null) {
            LocalInvocationImpl made = new LocalInvocationImpl();
            made.setCallId(call.getCall_id());
            made.setChannelId(call.getChannel_id());
            made.setCallerId(call.getCaller_id());
            made.setCalleeId(call.getCallee_id());
            invitation = made;
        }
        return invitation;
    }

    private static CallVos callOf(LongConnectResponse response) {
        // Gson deserialises the untyped data field into generic maps and lists; serialising that
        // back to JSON and parsing it again yields a typed CallVos.
        return response.getData() == null ? null : new Gson().fromJson(new Gson().toJson(response.getData()), CallVos.class);
    }

    /**
     * Every field is added even when it is null; addProperty stores a JSON null in that case.
     */
    private static JsonObject invitationData(LocalInvitation invitation) {
        JsonObject data = new JsonObject();
        data.addProperty("call_id", invitation.getCallId());
        data.addProperty("channel_id", invitation.getChannelId());
        data.addProperty("caller_id", invitation.getCallerId());
        data.addProperty("callee_id", invitation.getCalleeId());
        data.addProperty("content", invitation.getContent());
        return data;
    }

    /**
     * No content is sent from this form; answer() adds its own.
     */
    private static JsonObject invitationData(RemoteInvitation invitation) {
        JsonObject data = new JsonObject();
        data.addProperty("call_id", invitation.getCallId());
        data.addProperty("channel_id", invitation.getChannelId());
        data.addProperty("caller_id", invitation.getCallerId());
        data.addProperty("callee_id", invitation.getCalleeId());
        return data;
    }

    /**
     * Adapts a request's LongConnectResponse callback to a Void one that ignores the reply's data.
     * afterSuccess runs only on success and only after the app's callback, so the app sees the
     * result before any follow-up event.
     */
    static ResultCallback<LongConnectResponse> voidCallback(final ResultCallback<Void> callback, final Runnable afterSuccess) {
        return new ResultCallback<LongConnectResponse>() {
            @Override
            public void onSuccess(LongConnectResponse response) {
                if (callback != null) {
                    callback.onSuccess(null);
                }
                if (afterSuccess != null) {
                    afterSuccess.run();
                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                if (callback != null) {
                    callback.onFailure(errorInfo);
                }
            }
        };
    }
}
