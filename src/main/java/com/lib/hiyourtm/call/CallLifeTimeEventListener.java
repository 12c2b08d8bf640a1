/*
 * Callback surface the app implements for server-driven events: the LocalInvitation methods report
 * what happened to invitations this side sent, the RemoteInvitation methods report invitations
 * from others, and the last three pass gift, live-end and barrage pushes through as parsed.
 */
package com.lib.hiyourtm.call;

import com.lib.hiyourtm.Vos.BarrageVos;
import com.lib.hiyourtm.Vos.GiftVos;
import com.lib.hiyourtm.Vos.LiveVos;

/**
 * Call, gift, barrage and live events from the server, called on the main thread.
 */
public interface CallLifeTimeEventListener {
    void onLocalInvitationReceivedByPeer(LocalInvitation localInvitation);

    /**
     * response is the content field of the server's push.
     */
    void onLocalInvitationAccepted(LocalInvitation localInvitation, String response);

    void onLocalInvitationVideo(LocalInvitation localInvitation, String response);

    void onLocalInvitationRefused(LocalInvitation localInvitation, String response);

    void onRemoteInvitationReceived(RemoteInvitation remoteInvitation);

    void onRemoteInvitationAccepted(RemoteInvitation remoteInvitation);

    void onRemoteInvitationCanceled(RemoteInvitation remoteInvitation);

    void onGiftSend(GiftVos giftVos);

    void onLiveEnd(LiveVos liveVos);

    void onBarrageSend(BarrageVos barrageVos);
}
