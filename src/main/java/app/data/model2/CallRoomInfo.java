/*
 * Room details for a call: the room id, two channel names, the anchor id and recordTime. Only
 * anchor_id and recordTime have setters.
 */
package app.data.model2;

import com.google.gson.Gson;

public class CallRoomInfo {
    private String room_id; //房间id
    private String room_channel;
    private String room_channel_rtc;
    private String anchor_id;
    private int recordTime;         //录像时长

    public String getAnchor_id() {
        return anchor_id;
    }

    /**
     * Serializes the fields with a fresh Gson; null strings are dropped from the output, while
     * recordTime appears even when it is 0.
     */
    public String getJson() {
        return new Gson().toJson(this);
    }

    public int getRecordTime() {
        return recordTime;
    }

    public String getRoom_channel() {
        return room_channel;
    }

    public String getRoom_channel_rtc() {
        return room_channel_rtc;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setAnchor_id(String anchor_id) {
        this.anchor_id = anchor_id;
    }

    public void setRecordTime(int recordTime) {
        this.recordTime = recordTime;
    }
}
