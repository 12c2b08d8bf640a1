/*
 * Holds a channel or room description whose snake_case field names are also the keys Gson writes
 * in getJson. Only recordTime has a setter, so every other field keeps the value it was filled
 * with, or its default.
 */
package app.data.model2;

import com.google.gson.Gson;

public class ChannelInfo {
  private String channel_id;
  private String channel_name;
  private String hot_tip;
  private String icon;
  private String name;
  private String room_channel;
  private String room_channel_rtc;
  private String room_id;
  private int total_user;
  private int recordTime;
  private int is_preview;
  private int is_live;
  private int owner;
  private int room_charge_type;

  public String getChannel_id() {
    return channel_id;
  }

  public String getChannel_name() {
    return channel_name;
  }

  public String getHot_tip() {
    return hot_tip;
  }

  public String getIcon() {
    return icon;
  }

  public int getIs_live() {
    return is_live;
  }

  public int getIs_preview() {
    return is_preview;
  }

  /**
   * Builds a new Gson on each call and serializes every field, recordTime included, so the JSON
   * reflects any recordTime set after loading.
   */
  public String getJson(){
    return new Gson().toJson(this);
  }

  public String getName() {
    return name;
  }

  public int getOwner() {
    return owner;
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

  public int getRoom_charge_type() {
    return room_charge_type;
  }

  public String getRoom_id() {
    return room_id;
  }

  public int getTotal_user() {
    return total_user;
  }

  public void setRecordTime(int recordTime) {
    this.recordTime = recordTime;
  }
}
