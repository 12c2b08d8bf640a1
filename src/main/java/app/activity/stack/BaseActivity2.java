/*
 * Reacts to call-manager events by opening the call, video-strategy and video screens, and offers
 * helpers to send, accept, decline or cancel call invitations and to start or end a live session.
 * The call manager is fetched in onCreate and shared by all these helpers. A sent invitation is
 * stored in the call session, which is where cancelCall finds it. A started live invitation is
 * kept in localLive, which is where endLiveSession finds it. In the launched screens, role 1 marks
 * the side that received the invitation and role 0 the side that sent it. The channel and message
 * callbacks are empty, so subclasses override only the ones they need.
 */
package app.activity.stack;

import androidx.viewbinding.ViewBinding;

import app.crypto.ToastUtils;
import app.core.base.logic.service.cache.UserCache;

import android.content.Intent;
import android.os.Bundle;

import com.lib.hiyourtm.Vos.LiveVos;
import com.lib.hiyourtm.call.LocalInvitation;
import com.lib.hiyourtm.call.RemoteInvitation;
import com.lib.hiyourtm.call.ResultCallback;
import com.lib.hiyourtm.call.manager.CallManager;
import com.lib.hiyourtm.client.ErrorInfo;
import com.velrodor.lulupro.app.bussiness.widget.openduo.activities.CallActivity;
import com.velrodor.lulupro.app.bussiness.widget.openduo.activities.VideoActivity;
import com.velrodor.lulupro.app.bussiness.widget.videostrategy.VideoStrategyActivity;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMessage;

import java.util.List;
import java.util.Map;

public abstract class BaseActivity2<VB extends ViewBinding> extends BaseRtcActivity<VB> implements RtmChannelListener {

    // Invitation of the live session started through startLiveSession()
    public LocalInvitation localLive;
    /**
     * Null until onCreate runs; acceptCall, declineCall, cancelCall and endLiveSession skip the
     * manager call while it is null.
     */
    public CallManager callManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so anything the parent classes run during creation
        // already sees the manager instead of null.
        callManager = callService();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * This and the following empty callbacks have no base behavior; a subclass overrides the ones
     * it needs.
     */
    @Override
    public void onPeersOnlineStatusChanged(Map<String, Integer> map) {

    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {

    }

    @Override
    public void onMemberJoined(RtmChannelMember member) {

    }

    @Override
    public void onMemberLeft(RtmChannelMember member) {

    }

    @Override
    public void onAttributesUpdated(List<RtmChannelAttribute> list) {

    }

    @Override
    public void onMessageReceived(RtmMessage rtmMessage, RtmChannelMember member) {

    }

    @Override
    public void onImageMessageReceived(RtmImageMessage rtmImageMessage, RtmChannelMember member) {

    }

    @Override
    public void onFileMessageReceived(RtmFileMessage rtmFileMessage, RtmChannelMember member) {

    }

    @Override
    public void onMemberCountUpdated(int i) {

    }


    @Override
    public void onFacePositionChanged(int imageWidth, int imageHeight, IRtcEngineEventHandler.AgoraFacePositionInfo[] agoraFacePositionInfos) {

    }

    @Override
    public void onTokenExpired(String token) {

    }

    @Override
    public void onCallEnded() {

    }

    @Override
    public void onReady() {
    }

    @Override
    public void onTokenPrivilegeWillExpire(String token) {
    }

    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats rtcStats) {

    }

    @Override
    public void onRemoteInvitationReceived(RemoteInvitation invitation) {
        // The invitation goes into the call session first; then the call screen opens with role 1
        // (this side is the callee) and video flag false, which startCallActivity also writes to
        // UserCache.
        getCallSession().setRemoteInvitation(invitation);
        startCallActivity(invitation.getChannelId(), invitation.getCallerId(), 1, false);
    }

    @Override
    public void onRemoteInvitationAccepted(RemoteInvitation invitation) {
        UserCache.getInstance().setVideoFlag(false);
        // Clears the cached video flag, then opens the video screen with role 1 and the caller as
        // peer; onLocalInvitationAccepted is the sender's counterpart, with role 0 and the callee
        // as peer.
        startVideoCall(invitation.getCallId(), invitation.getChannelId(), invitation.getCallerId(), 1);
    }

    @Override
    public void onRemoteInvitationCanceled(RemoteInvitation invitation) {

    }

    public void acceptCall(RemoteInvitation invitation) {
        // Needs both a manager and an invitation, otherwise nothing happens; success needs no
        // action here, and a failure only shows the error description as a toast.
        if (callManager != null && invitation != null) {
            callManager.acceptRemoteInvitation(invitation, new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {

                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    ToastUtils.show(errorInfo.getErrorDescription(), 4);

                }
            });
        }
    }

    public void declineCall(RemoteInvitation invitation) {
        // Answers through busyRemoteInvitation; without a manager the activity simply finishes
        // instead.
        if (callManager != null) {
            callManager.busyRemoteInvitation(invitation, new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {


                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    ToastUtils.show(errorInfo.getErrorDescription(), 4);


                }
            });

        } else {
            finish();
        }
    }

    public void cancelCall() {
        // Cancels the invitation sendInvitation stored in the call session; when there is no
        // manager or nothing was sent, the activity finishes instead.
        if (callManager != null && getCallSession().getLocalInvitation() != null) {
            callManager.cancelLocalInvitation(getCallSession().getLocalInvitation(), new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {

                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    ToastUtils.show(errorInfo.getErrorDescription(), 4);

                }
            });
        } else {
            finish();
        }
    }

    @Override
    public void onLocalInvitationReceivedByPeer(LocalInvitation invitation) {
        // The invitation reached the callee: the strategy screen opens with the call id, the
        // channel and the callee as peer, but no role extra.
        startVideoStrategy(invitation.getCallId(), invitation.getChannelId(), invitation.getCalleeId());

    }

    /**
     * The peer answered with a video: the same strategy screen as when the peer gets the
     * invitation.
     */
    @Override
    public void onLocalInvitationVideo(LocalInvitation invitation) {
        startVideoStrategy(invitation.getCallId(), invitation.getChannelId(), invitation.getCalleeId());
    }

    @Override
    public void onLocalInvitationAccepted(LocalInvitation invitation, String content) {

        // Role 0 marks this side as the sender of the invitation, so the callee id is the peer.
        startVideoCall(invitation.getCallId(), invitation.getChannelId(), invitation.getCalleeId(), 0);

    }

    @Override
    public void onLocalInvitationRefused(LocalInvitation invitation, String content) {

    }

    @Override
    public void onLocalInvitationCanceled(LocalInvitation invitation) {

    }

    @Override
    public void onLocalInvitationFailed(LocalInvitation invitation) {
    }

    public void endLiveSession() {
        // Ends only the invitation that startLiveSession stored; before a successful start
        // localLive is null and nothing happens.
        if (callManager != null && getLocalLive() != null) {
            callManager.endLive(getLocalLive(), new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {

                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {

                    ToastUtils.show(errorInfo.getErrorDescription(), 4);

                }
            });
        }
    }

    @Override
    public void onLiveEnd(LiveVos liveVos) {

    }

    public void startCallActivity(String channelId, String rtcUid, int callRole, boolean videoFlag) {
        // The flag is kept in UserCache and also passed as the is-match extra, so both carry the
        // same value.
        UserCache.getInstance().setVideoFlag(videoFlag);
        final Intent intent = new Intent(this, CallActivity.class);
        // These extra keys are shared with startVideoStrategy and startVideoCall, which put the
        // channel and peer under the same names.
        intent.putExtra("key-calling-channel", channelId);
        intent.putExtra("key-calling-peer", rtcUid);
        intent.putExtra("key-calling-role", callRole);
        intent.putExtra("key-calling-is-match", videoFlag);
        startActivity(intent);
    }

    public void startVideoStrategy(String callId, String channelId, String rtcUid) {
        final Intent intent = new Intent(this, VideoStrategyActivity.class);
        intent.putExtra("key-calling-id", callId);
        intent.putExtra("key-calling-channel", channelId);
        intent.putExtra("key-calling-peer", rtcUid);
            startActivity(intent);

    }

    public void startCallIfIdle(String rtcUid, String channelId, int callRole,boolean videoFlag) {
        // Takes the uid before the channel, the reverse of startCallActivity, and opens nothing
        // while the chat service reports a call in progress.
        if (!getChatService().isInCall()) {
            startCallActivity(channelId, rtcUid, callRole,videoFlag);
        }
    }

    public void startVideoCall(String callId, String channelId, String rtcUid, int callRole) {
        // Unlike startCallActivity, this leaves the UserCache video flag alone;
        // onRemoteInvitationAccepted clears it before calling here.
        final Intent intent = new Intent(this, VideoActivity.class);
        intent.putExtra("key-calling-id", callId);
        intent.putExtra("key-calling-channel", channelId);
        intent.putExtra("key-calling-peer", rtcUid);
        intent.putExtra("key-calling-role", callRole);
        startActivity(intent);
    }

    public void sendInvitation(String uid, String content, ResultCallback<Void> callback) {
        try {
            // The invitation is addressed to uid and carries content as its payload.
            final LocalInvitation invitation = callManager.createLocalInvitation(uid);
            invitation.setContent(content);
            callManager.sendLocalInvitation(invitation, new ResultCallback<LocalInvitation>() {
                @Override
                public void onSuccess(LocalInvitation localInvitation) {
                    // Storing the sent invitation in the call session is what lets cancelCall
                    // cancel it later; the caller's callback is told only of failures.
                    getCallSession().setLocalInvitation(localInvitation);

                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    if (callback != null) {
                        callback.onFailure(errorInfo);
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    public LocalInvitation getLocalLive() {
        return localLive;
    }

    public void setLocalLive(LocalInvitation localLive) {
        this.localLive = localLive;
    }

    public void startLiveSession(String channel, ResultCallback<Void> callback) {
        // The channel name goes where sendInvitation passes a user id; the resulting invitation
        // stands for the live session.
        final LocalInvitation invitation = callManager.createLocalInvitation(channel);
        callManager.startLive(invitation, new ResultCallback<LocalInvitation>() {
            @Override
            public void onSuccess(LocalInvitation localInvitation) {
                // Stored so that endLiveSession can end it; as in sendInvitation, the callback
                // hears only of failure.
                setLocalLive(localInvitation);

            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                if (callback != null) {
                    callback.onFailure(errorInfo);
                }
            }
        });
    }

}
