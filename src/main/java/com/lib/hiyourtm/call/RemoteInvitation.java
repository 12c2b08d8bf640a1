package com.lib.hiyourtm.call;

/**
 * A call invitation received from another user.
 */
public interface RemoteInvitation {
    String getCallId();

    String getChannelId();

    String getCallerId();

    String getCalleeId();

    String getContent();
}
