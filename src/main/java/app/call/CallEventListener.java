/*
 * Declares the callbacks a call session reports through: RTC engine events (joining a channel,
 * remote users joining or going offline, connection changes, remote audio and video state, face
 * positions, statistics), token expiry warnings, peer online status, the lifecycle of outgoing
 * (local) and incoming (remote) invitations, and the end of a live broadcast. No method has a
 * default body, so every implementer must supply all of them.
 */
package app.call;

import com.lib.hiyourtm.Vos.LiveVos;
import com.lib.hiyourtm.call.LocalInvitation;
import com.lib.hiyourtm.call.RemoteInvitation;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.Map;

public interface CallEventListener {

    void onReady();

    void onCallEnded();

    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    void onUserJoined(int uid, int elapsed);

    void onUserOffline(int uid, int reason);

    void onConnectionStateChanged(int state, int reason);

    void onRemoteAudioStateChanged(int uid, int state);
    // Face position information callback
    void onFacePositionChanged(int imageWidth, int imageHeight, IRtcEngineEventHandler.AgoraFacePositionInfo[] facePositionInfos);

    void onRemoteVideoStateChanged(int uid, int state);

    // Audio/video information statistics callback
    void onRtcStats(IRtcEngineEventHandler.RtcStats stats);

    void onTokenExpired(String token);

    void onTokenPrivilegeWillExpire(String token);

    void onPeersOnlineStatusChanged(Map<String, Integer> peersOnlineStatus);

    void onLocalInvitationReceivedByPeer(LocalInvitation localInvitation);

    /**
     * The peer answered with a video (the server's "video" call event).
     */
    void onLocalInvitationVideo(LocalInvitation localInvitation);

    void onLocalInvitationAccepted(LocalInvitation localInvitation, String channelName);

    /**
     * Refusal hands over a channel id, whereas acceptance hands over a channel name.
     */
    void onLocalInvitationRefused(LocalInvitation localInvitation, String channelId);

    void onLocalInvitationFailed(LocalInvitation localInvitation);

    void onLocalInvitationCanceled(LocalInvitation localInvitation);

    void onRemoteInvitationAccepted(RemoteInvitation invitation);

    void onRemoteInvitationReceived(RemoteInvitation invitation);

    void onRemoteInvitationCanceled(RemoteInvitation invitation);


    // Callback at the end of the live broadcast
    void onLiveEnd(LiveVos liveVos);
}
