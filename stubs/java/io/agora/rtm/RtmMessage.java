// Stand-in for the Agora RTM 1.x SDK (io.agora.rtm): a peer or channel message. Made by
// RtmClient.createMessage(); the app also subclasses it (CachedRtmMessage).
package io.agora.rtm;

public abstract class RtmMessage {
    // transient: the SDK's message shows Gson no fields, and CachedRtmMessage, which the app
    // stores with Gson, declares fields of the same names.
    transient String text = "";
    transient byte[] rawMessage;
    transient int messageType = RtmMessageType.TEXT;
    transient long serverReceivedTs;
    transient boolean offline;

    protected RtmMessage() {
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        this.messageType = RtmMessageType.TEXT;
    }

    public byte[] getRawMessage() {
        return rawMessage;
    }

    public void setRawMessage(byte[] rawMessage) {
        this.rawMessage = rawMessage;
        this.messageType = RtmMessageType.RAW;
    }

    public void setRawMessage(byte[] rawMessage, String description) {
        this.rawMessage = rawMessage;
        this.text = description;
        this.messageType = RtmMessageType.RAW;
    }

    public int getMessageType() {
        return messageType;
    }

    public long getServerReceivedTs() {
        return serverReceivedTs;
    }

    public boolean isOfflineMessage() {
        return offline;
    }

    static final class Plain extends RtmMessage {
    }
}
