/*
 * Read-only view of a room and its channel data. Each of its 14 private fields has a getter, but
 * nothing in the class assigns them, so values can only arrive through reflection, such as a
 * deserializer that writes fields directly. A string field that is never filled reads as null, and
 * an int field reads as 0.
 */
package app.data.model2;

public class RoomInfo {

    private String channel_hot_tip;
    private String channel_icon;
    private String channel_id;
    private String channel_name;
    /**
     * A count snapshot as received. Nothing in this class updates it afterwards.
     */
    private int channel_total_user;
    private int channel_types;
    private String hot_tip;
    private String icon;
    /**
     * Returned as the stored int and not converted to a boolean, so callers compare it against the
     * codes they expect.
     */
    private int is_preview;
    private String room_channel;
    private String room_channel_rtc;
    private int room_charge_type;
    private String room_id;
    private String room_name;

    public String getChannel_hot_tip() {
        return channel_hot_tip;
    }

    public String getChannel_icon() {
        return channel_icon;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public int getChannel_total_user() {
        return channel_total_user;
    }

    public int getChannel_types() {
        return channel_types;
    }

    public String getHot_tip() {
        return hot_tip;
    }

    public String getIcon() {
        return icon;
    }

    public int getIs_preview() {
        return is_preview;
    }

    public String getRoom_channel() {
        return room_channel;
    }

    public String getRoom_channel_rtc() {
        return room_channel_rtc;
    }

    public int getRoom_charge_type() {
        return room_charge_type;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getRoom_name() {
        return room_name;
    }
}
