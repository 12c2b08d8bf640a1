/*
 * Models one message with source, destination, type, room and send time. Gson's SerializedName
 * maps the snake_case keys onto the camelCase fields, while dst, payload and src use their field
 * names directly; only getters exist.
 */
package app.data.model2;

import com.google.gson.annotations.SerializedName;

public class MessageEnvelope {
    @SerializedName("message_type")
    private String messageType;
    @SerializedName("room_id")
    private String roomId;
    @SerializedName("send_at")
    private long sendAt;
    private String dst;
    /**
     * The payload stays a raw string; parsing it is left to the caller.
     */
    private String payload;
    private String src;

    public String getDst() {
        return dst;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getPayload() {
        return payload;
    }

    public String getRoomId() {
        return roomId;
    }

    public long getSendAt() {
        return sendAt;
    }

    public String getSrc() {
        return src;
    }
}
