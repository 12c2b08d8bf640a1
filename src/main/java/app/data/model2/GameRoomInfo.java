/*
 * A read-only listing for a game room: host avatar, nickname and age, game id, URL, background and
 * cover images, two titles and an int stay value. There are no setters or constructor arguments,
 * so values arrive only through reflective binding or stay at their defaults.
 */
package app.data.model2;

public class GameRoomInfo {
    /**
     * Age is a String, so no numeric range is enforced.
     */
    private String age;

    private String avatar;

    private String game_bg;

    private String game_cover;

    private String game_id;

    private String game_url;

    private String nickname;

    private int stay;

    private String title1;

    private String title2;

    public String getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGame_bg() {
        return game_bg;
    }

    public String getGame_cover() {
        return game_cover;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getGame_url() {
        return game_url;
    }

    public String getNickname() {
        return nickname;
    }

    public int getStay() {
        return stay;
    }

    public String getTitle1() {
        return title1;
    }

    public String getTitle2() {
        return title2;
    }
}
