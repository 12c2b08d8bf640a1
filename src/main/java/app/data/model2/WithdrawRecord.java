/*
 * A read-only withdrawal entry bound through @SerializedName: address becomes account, amount_real
 * becomes arrive, amount_fee becomes fee, actual_name becomes name, and amount becomes
 * withdrawalPoint.
 */
package app.data.model2;

import com.google.gson.annotations.SerializedName;

import app.crypto.DateUtils;

public class WithdrawRecord {
    @SerializedName("address")
    private String account;
    @SerializedName("amount_real")
    private String arrive;

    private long create_at;
    @SerializedName("amount_fee")
    private String fee;

    @SerializedName("actual_name")
    private String name;
    private int status;
    @SerializedName("amount")
    private String withdrawalPoint;

    public String getAccount() {
        return account;
    }

    public String getArrive() {
        return arrive;
    }

    public String getFee() {
        return fee;
    }

    public String getName() {
        return name;
    }

    /**
     * Status 1 maps to Processing and 2 to Completed. Any other value, including 0 when the key is
     * missing, yields Denied.
     */
    public String getState() {
        if(status == 1 ) return "Processing";
        else if(status == 2) return "Completed";
        else return "Denied";
    }

    public String getTime() {
        // Passes create_at to DateUtils.formatMillis with minute precision, whereas BetRecord's
        // pattern also includes seconds.
        return DateUtils.formatMillis(create_at, "MM/dd HH:mm");
    }

    public String getWithdrawalPoint() {
        return withdrawalPoint;
    }
}
