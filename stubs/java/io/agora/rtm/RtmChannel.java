// Stand-in for the Agora RTM 1.x SDK (io.agora.rtm): a channel made by RtmClient.createChannel.
// Join, leave, members and channel messages go through the RTM relay of the stand-in server.
package io.agora.rtm;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class RtmChannel {
    private final RtmClient client;
    private final String channelId;
    private final RtmChannelListener listener;

    RtmChannel(RtmClient client, String channelId, RtmChannelListener listener) {
        this.client = client;
        this.channelId = channelId;
        this.listener = listener;
    }

    public String getId() {
        return channelId;
    }

    public void join(ResultCallback<Void> callback) {
        client.call(request("join"), RtmClient.done(callback));
    }

    public void leave(ResultCallback<Void> callback) {
        client.call(request("leave"), RtmClient.done(callback));
    }

    public void release() {
        client.channels.remove(channelId, this);
    }

    public void getMembers(final ResultCallback<List<RtmChannelMember>> callback) {
        client.call(request("members"), new ResultCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject reply) {
                List<RtmChannelMember> members = new ArrayList<>();
                for (JsonElement uid : reply.getAsJsonArray("members")) {
                    members.add(new RtmChannelMember(uid.getAsString(), channelId));
                }
                if (callback != null) {
                    callback.onSuccess(members);
                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                if (callback != null) {
                    callback.onFailure(errorInfo);
                }
            }
        });
    }

    public void sendMessage(RtmMessage message, ResultCallback<Void> callback) {
        sendMessage(message, null, callback);
    }

    public void sendMessage(RtmMessage message, SendMessageOptions options, ResultCallback<Void> callback) {
        JsonObject request = request("cmsg");
        request.add("msg", Wire.toJson(message));
        request.addProperty("history", options != null && options.enableHistoricalMessaging);
        client.call(request, RtmClient.done(callback));
    }

    private JsonObject request(String op) {
        JsonObject request = new JsonObject();
        request.addProperty("op", op);
        request.addProperty("channel", channelId);
        return request;
    }

    /**
     * onAttributesUpdated is never called here, while the SDK raises it when channel attributes
     * change.
     */
    void dispatch(String op, String from, JsonObject push) {
        RtmChannelMember member = new RtmChannelMember(from, channelId);
        if ("cmsg".equals(op)) {
            RtmMessage message = Wire.fromJson(push.getAsJsonObject("msg"));
            if (message instanceof RtmImageMessage) {
                listener.onImageMessageReceived((RtmImageMessage) message, member);
            } else if (message instanceof RtmFileMessage) {
                listener.onFileMessageReceived((RtmFileMessage) message, member);
            } else {
                listener.onMessageReceived(message, member);
            }
        } else if ("joined".equals(op)) {
            listener.onMemberJoined(member);
        } else if ("left".equals(op)) {
            listener.onMemberLeft(member);
        } else if ("count".equals(op)) {
            listener.onMemberCountUpdated(push.get("count").getAsInt());
        }
    }
}
