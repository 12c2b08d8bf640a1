/*
 * A read-only record of one bet, bound by Gson through the @SerializedName keys, with the other
 * fields bound by their own names. Several getters differ from their keys: getAmount returns
 * win_amount, getDelivery returns win_amount_real, and getResult2 returns bet_amount.
 */
package app.data.model2;

import com.google.gson.annotations.SerializedName;

import app.crypto.DateUtils;

public class BetRecord {
    @SerializedName("win_amount")
    private String amount;

    private String color; //下注颜色

    /**
     * Passed unchanged to DateUtils.formatMillis by getTime, using the pattern MM/dd HH:mm:ss.
     */
    private long create_at; //时间
    @SerializedName("win_amount_real")
    private String delivery;

    @SerializedName("win_amount_fee")
    private String fee; //手续费

    @SerializedName("period_number")
    private String period; //期数

    private String result1;  //开奖结果
    private String bet_amount;

    public String getAmount() {
        return amount;
    }

    public String getColor() {
        return color;
    }

    public String getDelivery() {
        return delivery;
    }

    public String getFee() {
        return fee;
    }

    public String getPeriod() {
        return period;
    }

    public String getResult1() {
        return result1;
    }

    public String getResult2() {
        return bet_amount;
    }

    public String getTime() {
        return DateUtils.formatMillis(create_at, "MM/dd HH:mm:ss");
    }
}
