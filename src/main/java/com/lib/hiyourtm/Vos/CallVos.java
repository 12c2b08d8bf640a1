package com.lib.hiyourtm.Vos;

import java.io.Serializable;

/**
 * A call event pushed by the server (method "video"). action tells what happened: "invite"
 * (to the callee), "received", "accept", "refuse", "video" (to the caller) or "cancel" (to the
 * callee).
 */
public class CallVos implements Serializable {
    private String action;
    private String call_id;
    private String channel_id;
    private String caller_id;
    private String callee_id;
    private String content;

    public String getAction() {
        return action;
    }

    public String getCall_id() {
        return call_id;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public String getCaller_id() {
        return caller_id;
    }

    public String getCallee_id() {
        return callee_id;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "CallVos{" + action + ", call " + call_id + ", channel " + channel_id + ", " + caller_id + " -> " + callee_id + "}";
    }
}
