/*
 * Carries a payment notice: an update type code and a list of PayRecord entries, each describing
 * one recharge with its product, price, currency, platform and any VIP period. Every field has a
 * getter and setter, so these objects can be built by hand as well as filled elsewhere.
 */
package app.data.model2;

import java.util.List;

public class PayNotice {

    private int update_type;
    /**
     * Null on a new object until set, so code iterating it must check first.
     */
    private List<PayRecord> pay_notice;

    public List<PayRecord> getPay_notice() {
        return pay_notice;
    }

    public int getUpdate_type() {
        return update_type;
    }

    public void setPay_notice(List<PayRecord> pay_notice) {
        this.pay_notice = pay_notice;
    }

    public void setUpdate_type(int update_type) {
        this.update_type = update_type;
    }

    /**
     * Declared static, so records can be created without a PayNotice instance.
     */
    public static class PayRecord {

        private String recharge_log_id;
        private int fee_type_id;
        private int amount;
        private int user_id;
        private String product_name;
        private int price;
        private String currency;
        private String pay_platform;
        /**
         * The VIP start and end times stay raw strings with no parsing here, and unlike currency
         * they get no null fallback.
         */
        private String vip_start_time;
        private String vip_end_time;

        public int getAmount() {
            return amount;
        }

        /**
         * Returns "" for a null currency but leaves the field itself null; getPay_platform and
         * getProduct_name do the same.
         */
        public String getCurrency() {
            return currency == null ? "" : currency;
        }

        public int getFee_type_id() {
            return fee_type_id;
        }

        public String getPay_platform() {
            return pay_platform == null ? "" : pay_platform;
        }

        public int getPrice() {
            return price;
        }

        public String getProduct_name() {
            return product_name == null ? "" : product_name;
        }

        public String getRecharge_log_id() {
            return recharge_log_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getVip_end_time() {
            return vip_end_time;
        }

        public String getVip_start_time() {
            return vip_start_time;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setFee_type_id(int fee_type_id) {
            this.fee_type_id = fee_type_id;
        }

        public void setPay_platform(String pay_platform) {
            this.pay_platform = pay_platform;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public void setRecharge_log_id(String recharge_log_id) {
            this.recharge_log_id = recharge_log_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setVip_end_time(String vip_end_time) {
            this.vip_end_time = vip_end_time;
        }

        public void setVip_start_time(String vip_start_time) {
            this.vip_start_time = vip_start_time;
        }
    }
}
