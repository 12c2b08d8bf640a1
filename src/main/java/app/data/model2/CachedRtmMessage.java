/*
 * Copies an RtmMessage's text, type, raw bytes, offline flag and receive time into its own fields,
 * and the overridden getters and setters work on those copies. Equality and hash code depend only
 * on the text.
 */
package app.data.model2;

import app.crypto.DateUtils;

import io.agora.rtm.RtmMessage;

import java.io.Serializable;

public class CachedRtmMessage extends RtmMessage implements Serializable {
    private long serverReceivedT;
    private String text;
    private int messageType;
    private boolean offline;
    private byte[] rawMessage;

    /**
     * A server timestamp of zero or less is replaced by DateUtils.nowMillis(), so a message that
     * arrives without a server time still gets a local receive time.
     */
    public CachedRtmMessage(RtmMessage message) {
        this.text = message.getText();
        this.messageType = message.getMessageType();
        if (message.getServerReceivedTs() > 0)
            this.serverReceivedT = message.getServerReceivedTs();
        else
            this.serverReceivedT = DateUtils.nowMillis();
        this.rawMessage = message.getRawMessage();
        this.offline = message.isOfflineMessage();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CachedRtmMessage))
            return false;

        CachedRtmMessage object = (CachedRtmMessage) other;
        // Two copies with the same text are equal even when their type, bytes or timestamps
        // differ.
        return text.equals(object.text);
    }

    @Override
    public int getMessageType() {
        return this.messageType;
    }

    @Override
    public byte[] getRawMessage() {
        return this.rawMessage;
    }

    @Override
    public long getServerReceivedTs() {
        return this.serverReceivedT;
    }

    @Override
    public String getText() {
        return this.text;
    }

    @Override
    public int hashCode() {
        // Equal texts give equal hashes, which matches equals. For text "a" the hash is (0 + 97) *
        // 31 = 3007. setText and the two-argument setRawMessage change both the hash and equality,
        // so do not change an instance while it sits in a hashed collection.
        return (0x0 + this.text.hashCode()) * 0x1f;
    }

    @Override
    public boolean isOfflineMessage() {
        return this.offline;
    }

    public void setMessageType(int type) {
        this.messageType = type;
    }

    @Override
    public void setRawMessage(byte[] rawMsg) {
        this.rawMessage = rawMsg;
    }

    @Override
    public void setRawMessage(byte[] rawMessage, String description) {
        this.rawMessage = rawMessage;
        this.text = description;
    }

    public void setServerReceivedT(long serverReceivedT) {
        this.serverReceivedT = serverReceivedT;
    }

    @Override
    public void setText(String text) {
        this.text = text;
    }

}
