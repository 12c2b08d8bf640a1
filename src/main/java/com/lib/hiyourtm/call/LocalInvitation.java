package com.lib.hiyourtm.call;

/**
 * A call invitation this side sends (CallManager.createLocalInvitation).
 */
public interface LocalInvitation {
    String getCallId();

    String getChannelId();

    String getCallerId();

    String getCalleeId();

    String getContent();

    void setContent(String content);
}
