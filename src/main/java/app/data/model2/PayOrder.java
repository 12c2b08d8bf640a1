/*
 * Holds a payment order's data and exposes it through getters only. Most getters return the stored
 * value, but the three creation-time getters format a timestamp held in seconds. The class has no
 * setters or constructor, so its fields are filled from outside its own methods.
 */
package app.data.model2;

import app.crypto.DateUtils;

import java.io.Serializable;

public class PayOrder implements Serializable {

    private String amount;
    private String avatar;
    private long create_time;
    private String currency;
    private String nickname;
    private String order_no;
    private String pay_platform;
    private String price;
    private String trade_no;
    private int status;

    public String getAmount() {
        return amount;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreate_time() {
        // create_time is in seconds and is multiplied by 1000 to get milliseconds, so 86400
        // becomes 86400000 before it is formatted as month.day.
        return DateUtils.formatMillis(create_time * 1000,"MM.dd");
    }

    public String getCreate_time2() {
        // Uses the full date-and-time pattern. getCreate_time3 formats exactly the same way.
        return DateUtils.formatMillis(create_time * 1000,"yyyy-MM-dd HH:mm:ss");
    }

    public String getCreate_time3() {
        return DateUtils.formatMillis(create_time * 1000,"yyyy-MM-dd HH:mm:ss");
    }

    public String getCurrency() {
        return currency;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getPay_platform() {
        return pay_platform;
    }

    public String getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public String getTrade_no() {
        return trade_no;
    }
}
