/*
 * A video listing with the owner's avatar, nickname, age and user id, a cover image, a video URL
 * and an int stay value. Only user_id has a setter, so callers can reassign the id after binding
 * while every other field stays as loaded.
 */
package app.data.model2;

public class VideoViewerInfo {
    private String age;

    private String avatar;

    private String nickname;

    private int stay;

    private String user_id;

    private String video_cover;

    private String video_url;

    public String getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getStay() {
        return stay;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getVideo_cover() {
        return video_cover;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
