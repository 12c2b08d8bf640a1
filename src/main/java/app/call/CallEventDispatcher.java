/*
 * Fans out RTC engine callbacks and call-invitation events to a list of CallEventListener objects,
 * and reacts to gifts and barrages by acting on the current activity directly. Most events go to
 * every listener in insertion order. Invitation acceptance, invitation video and incoming
 * invitations go only to the most recently added listener. An incoming invitation that arrives
 * while no listener is registered is kept in pendingInvitation, and invitations less than three
 * seconds apart are dropped. Peer message and media progress callbacks are received and ignored.
 */
package app.call;

import app.activity.stack.BaseGiftActivity;
import app.data.cache.UserCache;
import app.popup2.ChatMessage2;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.lib.hiyourtm.Vos.BarrageVos;
import com.lib.hiyourtm.Vos.GiftVos;
import com.lib.hiyourtm.Vos.LiveVos;
import com.lib.hiyourtm.call.CallLifeTimeEventListener;
import com.lib.hiyourtm.call.LocalInvitation;
import com.lib.hiyourtm.call.RemoteInvitation;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.popmenu.PopActivity;
import com.velrodor.lulupro.user.User;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;

import app.rtm.RtmCallback;
import app.rtm.RtmError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Extending the engine handler and implementing both listener interfaces lets one object receive
 * all three event streams.
 */
public class CallEventDispatcher extends IRtcEngineEventHandler implements RtmClientListener,
        CallLifeTimeEventListener {

    /**
     * Order matters: the last element alone receives the single-target invitation events, and
     * addListener keeps the list free of duplicates.
     */
    public List<CallEventListener> listeners = new ArrayList<>();
    /**
     * Holds an incoming invitation that arrived with no listener registered; set back to null when
     * a later invitation reaches a listener.
     */
    public RemoteInvitation pendingInvitation;
    /**
     * Millisecond time of the last invitation let through by isIntervalElapsed; the starting 0
     * lets the first one pass.
     */
    public long lastInviteTime = 0l;

    /**
     * Throttle: returns true and restarts the window only when more than interval ms have passed
     * since the last accepted call. With interval 3000 and an accepted call at t=10000, a call at
     * t=12500 gives 2500 and is rejected without moving the window, while one at t=13001 gives
     * 3001 and is accepted.
     */
    public boolean isIntervalElapsed(int interval) {
        boolean need = System.currentTimeMillis() - lastInviteTime > interval;
        if (!need) {
            return false;
        }

        lastInviteTime = System.currentTimeMillis();
        return true;
    }

    public void notifyListenersReady() {
        for (CallEventListener listener : listeners) {
            listener.onReady();
        }
    }

    public void addListener(CallEventListener listener) {
        // The check uses equals, so a listener added twice is still notified only once per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(CallEventListener listener) {
        // Removing a listener that was never added leaves the list unchanged.
        listeners.remove(listener);
    }

    /**
     * This and the RTC callbacks below relay their arguments unchanged to every listener in
     * insertion order.
     */
    @Override
    public void onUserJoined(int uid, int elapsed) {
        for (CallEventListener listener : listeners) {
            listener.onUserJoined(uid, elapsed);
        }
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        for (CallEventListener listener : listeners) {
            listener.onJoinChannelSuccess(channel, uid, elapsed);
        }
    }

    @Override
    public void onFacePositionChanged(int imageWidth, int imageHeight, AgoraFacePositionInfo[] agoraFacePositionInfos) {
        for (CallEventListener listener : listeners) {
            listener.onFacePositionChanged(imageWidth, imageHeight, agoraFacePositionInfos);
        }
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        for (CallEventListener listener : listeners) {
            listener.onUserOffline(uid, reason);
        }
    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {
        for (CallEventListener listener : listeners) {
            listener.onConnectionStateChanged(state, reason);
        }
    }

    @Override
    public void onRtcStats(RtcStats stats) {
        for (CallEventListener listener : listeners) {
            listener.onRtcStats(stats);
        }
    }

    @Override
    public void onPeersOnlineStatusChanged(Map<String, Integer> map) {
        for (CallEventListener listener : listeners) {
            listener.onPeersOnlineStatusChanged(map);
        }
    }

    /**
     * Peer text, image and file messages and media transfer progress are accepted with empty
     * bodies.
     */
    @Override
    public void onMessageReceived(RtmMessage rtmMessage, String peerId) {

    }

    @Override
    public void onImageMessageReceivedFromPeer(RtmImageMessage rtmImageMessage, String peerId) {

    }

    @Override
    public void onFileMessageReceivedFromPeer(RtmFileMessage rtmFileMessage, String peerId) {

    }

    @Override
    public void onMediaUploadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long requestId) {

    }

    @Override
    public void onMediaDownloadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long requestId) {

    }

    @Override
    public void onTokenExpired() {
        // Without a messaging client there is nothing to renew, so the user refresh is skipped.
        if (HiyouApplication.getInstance().getRtmClient3() == null) {
            return;
        }

        // fetch a fresh token, then renew it; retry on failure
        UserCache.getInstance().refreshUser(new RtmCallback<User>() {
            @Override
            public void onSuccess(final User user) {
                // The new token is taken from the freshly fetched user record.
                HiyouApplication.getInstance().getRtmClient3().renewToken(user.getAgora_rtm_token(), new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {

                    }

                    @Override
                    public void onFailure(ErrorInfo errorInfo) {
                        // Restarts the whole sequence: the client is checked again and the user is
                        // fetched again before the next renewal.
                        CallEventDispatcher.this.onTokenExpired();
                    }
                });
            }

            // A failed user refresh ends the attempt without a retry, unlike a failed renewal.
            @Override
            public void onFailure(RtmError error) {
            }
        });
    }

    @Override
    public void onTokenPrivilegeWillExpire(String token) {
        for (CallEventListener listener : listeners) {
            listener.onTokenPrivilegeWillExpire(token);
        }
    }

    @Override
    public void onLocalInvitationReceivedByPeer(LocalInvitation localInvitation) {
        for (CallEventListener listener : listeners) {
            listener.onLocalInvitationReceivedByPeer(localInvitation);
        }
    }

    @Override
    public void onLocalInvitationAccepted(LocalInvitation localInvitation, String response) {
        // Only the most recently added listener hears an acceptance; with no listeners the event
        // is dropped.
        int size = listeners.size();

        if (size > 0) {
            listeners.get(size - 1).onLocalInvitationAccepted(localInvitation, response);
        }
    }

    @Override
    public void onLocalInvitationVideo(LocalInvitation localInvitation, String response) {
        int size = listeners.size();

        if (size > 0) {
            // The response string is not passed on; the listener receives only the invitation.
            listeners.get(size - 1).onLocalInvitationVideo(localInvitation);
        }
    }

    @Override
    public void onLocalInvitationRefused(LocalInvitation localInvitation, String response) {
        // Refusals, unlike acceptances, reach every listener.
        for (CallEventListener listener : listeners) {
            listener.onLocalInvitationRefused(localInvitation, response);
        }
    }

    @Override
    public void onRemoteInvitationReceived(RemoteInvitation remoteInvitation) {
        // An invitation within 3000 ms of the last accepted one is dropped before any listener or
        // the pending slot sees it.
        if (!isIntervalElapsed(3000)) {
            return;
        }

        int size = listeners.size();

        if (size > 0) {
            // Any earlier parked invitation is cleared because a listener is taking this newer
            // one.
            pendingInvitation = null;
            listeners.get(size - 1).onRemoteInvitationReceived(remoteInvitation);
        } else {
            // Overwrites any invitation parked earlier, so only the latest is kept.
            this.pendingInvitation = remoteInvitation;
        }
    }

    @Override
    public void onRemoteInvitationAccepted(RemoteInvitation remoteInvitation) {
        int size = listeners.size();

        if (size > 0) {
            // Like other acceptances, this goes only to the last listener added.
            listeners.get(size - 1).onRemoteInvitationAccepted(remoteInvitation);
        }
    }

    @Override
    public void onRemoteInvitationCanceled(RemoteInvitation remoteInvitation) {
        // Cancellations reach every listener.
        for (CallEventListener listener : listeners) {
            listener.onRemoteInvitationCanceled(remoteInvitation);
        }
    }

    @Override
    public void onGiftSend(GiftVos gift) {
        Log.v("onGiftSend", "onGiftSend");
        // 接收到礼物
        Activity currentActivity = HiyouApplication.getInstance().getCurrentActivity();

        // Only gift-capable screens show the gift entry; the popup below starts whatever the
        // current activity is.
        if (currentActivity instanceof BaseGiftActivity) {
            ((BaseGiftActivity) currentActivity).showGiftEntry(gift.getFromUser(), gift.getToUser(), gift.getImgUrl(), gift.getNumber());
        }

        Bundle args = new Bundle();
        // The popup receives the gift's file URL under the TARGETURL key.
        args.putString("TARGETURL", gift.getFileUrl());

        // The same activity read above is passed as the starting context, and the popup fades in
        // and out.
        PopActivity.start(currentActivity, null, ChatMessage2.class, args, R.anim.alpha_in,
                R.anim.alpha_out);
    }

    @Override
    public void onLiveEnd(LiveVos liveEnd) {
        for (CallEventListener listener : listeners) {
            listener.onLiveEnd(liveEnd);
        }
    }

    @Override
    public void onBarrageSend(BarrageVos barrage) {
        Log.v("onBarrageSend", "onBarrageSend");

        Activity currentActivity = HiyouApplication.getInstance().getCurrentActivity();

        // Barrages show only on gift-capable screens; on any other activity the message goes
        // nowhere.
        if (currentActivity instanceof BaseGiftActivity) {
            ((BaseGiftActivity) currentActivity).showBarrage(barrage.getMsg());
        }
    }

}
