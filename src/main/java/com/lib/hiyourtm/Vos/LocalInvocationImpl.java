/*
 * Mutable holder for an outgoing invitation's ids and content, exposed through LocalInvitation
 * getters plus setContent. The setters for call, channel, caller and callee ids are not interface
 * methods, so code holding only a LocalInvitation can change the content but not the ids.
 */
package com.lib.hiyourtm.Vos;

import com.lib.hiyourtm.call.LocalInvitation;

/**
 * An invitation this side sends. The server fills in the call and channel ids when it takes it.
 */
public class LocalInvocationImpl implements LocalInvitation {
    private String callId;
    private String channelId;
    private String callerId;
    private String calleeId;
    private String content;

    @Override
    public String getCallId() {
        return callId;
    }

    /**
     * Call and channel ids start null and stay so until set here.
     */
    public void setCallId(String callId) {
        this.callId = callId;
    }

    @Override
    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public String getCallerId() {
        return callerId;
    }

    public void setCallerId(String callerId) {
        this.callerId = callerId;
    }

    @Override
    public String getCalleeId() {
        return calleeId;
    }

    public void setCalleeId(String calleeId) {
        this.calleeId = calleeId;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }
}
