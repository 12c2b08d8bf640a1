/*
 * Holds one entry of the list built by ApiResponseParser.getTravelLeaderList: avatar, amount and
 * nickname as strings and buy_amount as an int, each with a plain getter and setter. amount is
 * text while buy_amount is numeric.
 */
package app.data.model;

public class TravelLeader {

    private String avatar;
    private String amount;
    private String nickname;
    private int buy_amount;

    public String getAmount() {
        return amount;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getBuy_amount() {
        return buy_amount;
    }

    public String getNickname() {
        return nickname;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBuy_amount(int buy_amount) {
        this.buy_amount = buy_amount;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
