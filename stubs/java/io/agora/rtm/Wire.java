// Stand-in for the Agora RTM 1.x SDK (io.agora.rtm): messages to and from the JSON of the relay.
package io.agora.rtm;

import com.google.gson.JsonObject;

import java.util.Base64;

final class Wire {
    private Wire() {
    }

    static JsonObject toJson(RtmMessage message) {
        JsonObject json = new JsonObject();
        json.addProperty("type", message.getMessageType());
        json.addProperty("text", message.getText());
        if (message.getRawMessage() != null) {
            json.addProperty("raw", Base64.getEncoder().encodeToString(message.getRawMessage()));
        }
        if (message instanceof RtmImageMessage) {
            RtmImageMessage image = (RtmImageMessage) message;
            json.addProperty("mediaId", image.mediaId);
            json.addProperty("fileName", image.fileName);
            json.addProperty("size", image.size);
            json.addProperty("width", image.width);
            json.addProperty("height", image.height);
            json.addProperty("thumbnailWidth", image.thumbnailWidth);
            json.addProperty("thumbnailHeight", image.thumbnailHeight);
            if (image.thumbnail != null) {
                json.addProperty("thumbnail", Base64.getEncoder().encodeToString(image.thumbnail));
            }
        } else if (message instanceof RtmFileMessage) {
            RtmFileMessage file = (RtmFileMessage) message;
            json.addProperty("mediaId", file.mediaId);
            json.addProperty("fileName", file.fileName);
            json.addProperty("size", file.size);
        }
        return json;
    }

    static RtmMessage fromJson(JsonObject json) {
        int type = json.get("type").getAsInt();
        RtmMessage message;
        if (type == RtmMessageType.IMAGE) {
            RtmImageMessage image = new RtmImageMessage();
            image.mediaId = string(json, "mediaId");
            image.fileName = string(json, "fileName");
            image.size = json.has("size") ? json.get("size").getAsLong() : 0;
            image.width = json.has("width") ? json.get("width").getAsInt() : 0;
            image.height = json.has("height") ? json.get("height").getAsInt() : 0;
            image.thumbnailWidth = json.has("thumbnailWidth") ? json.get("thumbnailWidth").getAsInt() : 0;
            image.thumbnailHeight = json.has("thumbnailHeight") ? json.get("thumbnailHeight").getAsInt() : 0;
            if (json.has("thumbnail")) {
                image.thumbnail = Base64.getDecoder().decode(json.get("thumbnail").getAsString());
            }
            message = image;
        } else if (type == RtmMessageType.FILE) {
            RtmFileMessage file = new RtmFileMessage();
            file.mediaId = string(json, "mediaId");
            file.fileName = string(json, "fileName");
            file.size = json.has("size") ? json.get("size").getAsLong() : 0;
            message = file;
        } else {
            message = new RtmMessage.Plain();
        }
        message.messageType = type;
        message.text = string(json, "text");
        if (json.has("raw")) {
            message.rawMessage = Base64.getDecoder().decode(json.get("raw").getAsString());
        }
        message.serverReceivedTs = json.has("ts") ? json.get("ts").getAsLong() : 0;
        message.offline = json.has("offline") && json.get("offline").getAsBoolean();
        return message;
    }

    static String string(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : null;
    }
}
