/*
 * Models a room directory as a three-level tree: a channel holds topics, and each topic holds
 * rooms. @SerializedName maps the snake_case JSON keys onto camelCase fields, so the JSON key
 * "rooms" fills a channel's topics and the key "list" fills a topic's rooms. Both lists start out
 * empty rather than null. getJson serializes the channel back to JSON using the same key names.
 * Several fields have getters only, such as totalUser, totalOnline, inviteTitle and each topic's
 * title.
 */
package app.data.model2;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RoomChannel {

	/**
	 * Kept as text, not a number, so callers must parse it before doing any arithmetic.
	 */
	@SerializedName(value = "total_user")
	private String 		 totalUser;	 //总人员
	@SerializedName(value = "total_online")
	private String 		 totalOnline;//在线人员
	private String       name;
	private String       icon;
	@SerializedName(value = "hot_tip")
	private String   	 hotTip;
	@SerializedName(value = "invite_title")
	private String       inviteTitle;
	/**
	 * An int here, while RoomInfo maps the same channel_id key to a String, so the two ids must be
	 * converted before comparing them.
	 */
	@SerializedName(value = "channel_id")
	private int 		 channelId;
	private boolean 	 needShowNum;

	/**
	 * No setter, so changes go through the list that getTopics returns.
	 */
	@SerializedName(value = "rooms")
	private List<RoomTopic> topics = new ArrayList<>();

	public int getChannelId() {
		return channelId;
	}

	public String getHotTip() {
		return hotTip;
	}

	public String getIcon() {
		return icon;
	}

	public String getInviteTitle() {
		return inviteTitle;
	}
	/**
	 * Builds a new Gson for each call. The output uses the annotated names, so it round-trips with
	 * the JSON this class is read from.
	 */
	public String getJson() {

		return new Gson().toJson(this);
	}

	public String getName() {
		return name;
	}

	public List<RoomTopic> getTopics() {
		return topics;
	}

	public String getTotalOnline() {
		return totalOnline;
	}

	public String getTotalUser() {
		return totalUser;
	}

	/**
	 * 是否需要显示总人数
	 * @return true显示，false不显示
	 */
	public boolean isNeedShowNum() {
		return needShowNum;
	}

	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}

	public void setHotTip(String hotTip) {
		this.hotTip = hotTip;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNeedShowNum(boolean needShowNum) {
		this.needShowNum = needShowNum;
	}

	public static class RoomInfo{
		private int       online;
		@SerializedName("room_id")
		private String      roomId;

		private boolean   needShowNum;
		@SerializedName("room_name")
		private String      roomName;

		@SerializedName("hot_tip")
		private String 	 hotTip;
		@SerializedName("room_channel")
		private String      roomChannel;

		@SerializedName("channel_id")
		private String      channelId;

		/**
		 * An int code whose meaning is not defined here; it is passed through unchanged.
		 */
		@SerializedName("room_charge_type")
		private int 	     roomChargeType;
		private String      icon;

		public String getChannelId() {
			return channelId;
		}

		public String getHotTip() {
			return hotTip;
		}

		public String getIcon() {
			return icon;
		}

		public int getOnline() {
			return online;
		}

		public String getRoomChannel() {
			return roomChannel;
		}

		public int getRoomChargeType() {
			return roomChargeType;
		}

		public String getRoomId() {
			return roomId;
		}

		public boolean isNeedShowNum() {
			return needShowNum;
		}

		public String getRoomName() {
			return roomName;
		}

		public void setChannelId(String channelId) {
			this.channelId = channelId;
		}

		public void setHotTip(String hotTip) {
			this.hotTip = hotTip;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}

		public void setNeedShowNum(boolean needShowNum) {
			this.needShowNum = needShowNum;
		}

		public void setOnline(int online) {
			this.online = online;
		}

		public void setRoomChannel(String roomChannel) {
			this.roomChannel = roomChannel;
		}

		public void setRoomChargeType(int roomChargeType) {
			this.roomChargeType = roomChargeType;
		}

		public void setRoomId(String roomId) {
			this.roomId = roomId;
		}

		public void setRoomName(String roomName) {
			this.roomName = roomName;
		}
	}

	/**
	 * One titled group of rooms whose expanded flag starts out true.
	 */
	public static class RoomTopic{

		@SerializedName(value = "list")
		private List<RoomInfo> rooms = new ArrayList<>();

		private String 	 title;
		/**
		 * True on a new instance, so a topic starts out expanded until setExpanded(false) is
		 * called.
		 */
		private boolean  expanded=true;

		public List<RoomInfo> getRooms() {
			return rooms;
		}

		public String getTitle() {
			return title;
		}

		public boolean isExpanded() {
			return expanded;
		}

		public void setExpanded(boolean expanded) {
			this.expanded = expanded;
		}
	}
}
