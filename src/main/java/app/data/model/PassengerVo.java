/*
 * Holds another user's bet: nickname, avatar and the int amount, with getters only.
 */
package app.data.model;

/**
 * A travel-game bet by another user.
 */
public class PassengerVo {
    private String nickname;
    private int amount;
    private String avatar;

    public String getNickname() {
        return nickname;
    }

    public int getAmount() {
        return amount;
    }

    public String getAvatar() {
        return avatar;
    }
}
