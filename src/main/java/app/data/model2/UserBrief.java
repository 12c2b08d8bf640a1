/*
 * Short user profile of avatar, introduction, nickname, online status and id. The fields are
 * public as well as having getters and setters, so code may write them directly and skip the
 * setters; no getter adds a fallback.
 */
package app.data.model2;

public class UserBrief {
    public String avatar;
    public String introduction;
    public String nickname;
    public int online_status;
    public String user_id;

    public String getAvatar() {
        return avatar;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOnline_status() {
        return online_status;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOnline_status(int online_status) {
        this.online_status = online_status;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
