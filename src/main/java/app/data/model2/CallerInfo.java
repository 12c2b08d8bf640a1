/*
 * Plain holder for a caller's user id and nickname plus two ints, start_time and duration, with
 * matching getters and setters and no logic; fields stay null or 0 until set.
 */
package app.data.model2;

public class CallerInfo {
    private String user_id;
    private String nickname;
    private int start_time;
    private int duration;

    public int getDuration() {
        return duration;
    }

    public String getNickname() {
        return nickname;
    }

    public int getStart_time() {
        return start_time;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
