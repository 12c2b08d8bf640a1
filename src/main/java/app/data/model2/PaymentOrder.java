/*
 * Carries the result of creating a payment order: an order number, an optional pay URL and a
 * nested PayParam block of request values. PayParam is a flat bag of strings plus one boolean,
 * with a getter and setter for each field and no checks or derived values. Nothing is filled in by
 * construction, so every field is null, or false for the boolean, until set. Callers read
 * whichever of pay_url or pay_param their flow needs.
 */
package app.data.model2;

public class PaymentOrder {
    private String order_no;
    /**
     * Null until set, so callers must check it before reading the nested values.
     */
    private PayParam pay_param;
    private String pay_url;

    public String getOrder_no() {
        return order_no;
    }

    public PayParam getPay_param() {
        return pay_param;
    }

    public String getPay_url() {
        return pay_url;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setPay_param(PayParam pay_param) {
        this.pay_param = pay_param;
    }

    public void setPay_url(String pay_url) {
        this.pay_url = pay_url;
    }

    /**
     * Every value except isRealPhone is held as a String, including pay_amount, so a caller that
     * needs a number must parse it and handle a null or malformed value itself.
     */
    public static class PayParam {
        private String callback_url;
        private String channel_id;
        private String checksum;
        private String client_type;
        private String m_order_id;
        private String mid;
        private String order_name;
        private String payType;
        private String pay_amount;
        private String phone_number;
        private String token;
        private String uid;
        private String unit;
        private String user_source;
        /**
         * Exposed as isIsRealPhone and setIsRealPhone, which bean-style tools read as a property
         * named isRealPhone.
         */
        private boolean isRealPhone;

        public String getCallback_url() {
            return callback_url;
        }

        public String getChannel_id() {
            return channel_id;
        }

        public String getChecksum() {
            return checksum;
        }

        public String getClient_type() {
            return client_type;
        }

        public String getM_order_id() {
            return m_order_id;
        }

        public String getMid() {
            return mid;
        }

        public String getOrder_name() {
            return order_name;
        }

        public String getPayType() {
            return payType;
        }

        /**
         * Returned exactly as stored: no parsing, trimming or unit conversion happens here.
         */
        public String getPay_amount() {
            return pay_amount;
        }

        public String getPhone_number() {
            return phone_number;
        }

        public String getToken() {
            return token;
        }

        public String getUid() {
            return uid;
        }

        public String getUnit() {
            return unit;
        }

        public String getUser_source() {
            return user_source;
        }

        /**
         * The getter's name repeats "is" because the field itself starts with it.
         */
        public boolean isIsRealPhone() {
            return isRealPhone;
        }

        public void setCallback_url(String callback_url) {
            this.callback_url = callback_url;
        }

        public void setChannel_id(String channel_id) {
            this.channel_id = channel_id;
        }

        public void setChecksum(String checksum) {
            this.checksum = checksum;
        }

        public void setClient_type(String client_type) {
            this.client_type = client_type;
        }

        /**
         * Setters sit in alphabetical order of field name and have no side effects.
         */
        public void setIsRealPhone(boolean isRealPhone) {
            this.isRealPhone = isRealPhone;
        }

        public void setM_order_id(String m_order_id) {
            this.m_order_id = m_order_id;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public void setOrder_name(String order_name) {
            this.order_name = order_name;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public void setPay_amount(String pay_amount) {
            this.pay_amount = pay_amount;
        }

        public void setPhone_number(String phone_number) {
            this.phone_number = phone_number;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setUser_source(String user_source) {
            this.user_source = user_source;
        }
    }
}
