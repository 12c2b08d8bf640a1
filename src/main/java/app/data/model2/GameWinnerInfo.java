/*
 * A read-only winner entry whose name and price are bound from the nickname and win_amount keys.
 * Each field starts as an empty string, so a getter returns empty rather than null when its key is
 * absent.
 */
package app.data.model2;

import com.google.gson.annotations.SerializedName;

public class GameWinnerInfo {

    private String avatar = "";

    @SerializedName("nickname")
    private String name = "";

    @SerializedName("win_amount")
    private String price= "";

    private String game = "";

    public String getAvatar() {
        return avatar;
    }

    public String getGame() {
        return game;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
