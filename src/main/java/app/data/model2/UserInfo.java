/*
 * Serializable user or host profile with room and channel ids, avatar, level, follow count, VIP
 * and country icons and a stream address. Every field except follow_count and vip_icon has a
 * setter. getFollow_count is the only getter that changes state.
 */
package app.data.model2;

import java.io.Serializable;
import java.util.Random;

public class UserInfo implements Serializable {

    private String room_id;
    private String user_id;
    private String nickname;
    private String avatar;
    private int anchor_level;
    private String room_channel;
    private int follow_count;
    private int last_online;
    private String vip_icon;
    private String m3u8;
    private String country_icon;


    public int getAnchor_level() {
        return anchor_level;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCountry_icon() {
        return country_icon;
    }

    /**
     * A zero count is replaced with nextInt(500) + 500, a value from 500 to 999, and stored, so
     * later calls on the same object return that same number and a serialized copy carries it; a
     * non-zero count is returned unchanged.
     */
    public int getFollow_count() {
        if(this.follow_count == 0)
            this.follow_count = new Random().nextInt(500) + 500;
        return follow_count;
    }

    public int getLast_online() {
        return last_online;
    }

    public String getM3u8() {
        return m3u8;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRoom_channel() {
        return room_channel;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getVip_icon() {
        return vip_icon;
    }

    public void setAnchor_level(int anchor_level) {
        this.anchor_level = anchor_level;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCountry_icon(String country_icon) {
        this.country_icon = country_icon;
    }

    public void setLast_online(int last_online) {
        this.last_online = last_online;
    }

    public void setM3u8(String m3u8) {
        this.m3u8 = m3u8;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRoom_channel(String room_channel) {
        this.room_channel = room_channel;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
