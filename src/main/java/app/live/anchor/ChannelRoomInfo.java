/*
 * Holds a channel ID and room ID as a pair. Gson maps the fields to the channel_id and room_id
 * JSON keys.
 */
package app.live.anchor;

import com.google.gson.annotations.SerializedName;

public class ChannelRoomInfo {
	
	@SerializedName("channel_id")
    public String channelId;
	@SerializedName("room_id")
    public String roomId;

	public ChannelRoomInfo(String channelId, String roomId) {
		this.channelId = channelId;
		this.roomId = roomId;
	}

	public String getChannelId() {
		return channelId;
	}
	
	public String getRoomId() {
		return roomId;
	}
	
}
