/*
 * Data holder for recharge options in three groups: coins, diamond and vip. Each group has its own
 * list of RechargeItem entries, price text fields and a privilege list of untyped objects.
 * RechargeItem describes one purchasable entry and can attach a GiftCards record of integer
 * counts. Every class is plain fields with getters and setters that perform no checks or
 * conversion, so any field is null or zero until set.
 */
package app.data.model2;

import java.util.List;

public class RechargeConfig {

    /**
     * Each group is null until its setter runs, so callers must check it before reading its list.
     */
    private CoinInfo coins;
    private DiamondInfo diamond;
    private VipInfo vip;

    /**
     * Returns the group object itself, so editing it changes this config.
     */
    public CoinInfo getCoins() {
        return coins;
    }

    public DiamondInfo getDiamond() {
        return diamond;
    }

    public VipInfo getVip() {
        return vip;
    }

    public void setCoins(CoinInfo coins) {
        this.coins = coins;
    }

    public void setDiamond(DiamondInfo diamond) {
        this.diamond = diamond;
    }

    public void setVip(VipInfo vip) {
        this.vip = vip;
    }

    /**
     * Has exactly the same fields as CoinInfo, but the two share no base type, so a field change
     * made to one must be repeated in the other by hand.
     */
    public static class DiamondInfo {
        private List<RechargeItem> list;
        private String money_curr2;
        private String money_reference;
        private String period_money;
        /**
         * Elements are typed Object, so readers cast each entry themselves.
         */
        private List<Object> privilege;

        /**
         * Returns the stored list itself, possibly null, not a copy.
         */
        public List<RechargeItem> getList() {
            return list;
        }

        public String getMoney_curr2() {
            return money_curr2;
        }

        public String getMoney_reference() {
            return money_reference;
        }

        public String getPeriod_money() {
            return period_money;
        }

        public List<Object> getPrivilege() {
            return privilege;
        }

        /**
         * Stores the caller's list by reference, so later changes to that list show through
         * getList.
         */
        public void setList(List<RechargeItem> list) {
            this.list = list;
        }

        public void setMoney_curr2(String money_curr2) {
            this.money_curr2 = money_curr2;
        }

        public void setMoney_reference(String money_reference) {
            this.money_reference = money_reference;
        }

        public void setPeriod_money(String period_money) {
            this.period_money = period_money;
        }

        public void setPrivilege(List<Object> privilege) {
            this.privilege = privilege;
        }
    }

    /**
     * Separate from DiamondInfo despite identical fields, so code that handles both must take each
     * type on its own.
     */
    public static class CoinInfo {
        private List<RechargeItem> list;
        private String money_curr2;
        private String money_reference;
        private String period_money;
        private List<Object> privilege;

        public List<RechargeItem> getList() {
            return list;
        }

        public String getMoney_curr2() {
            return money_curr2;
        }

        public String getMoney_reference() {
            return money_reference;
        }

        public String getPeriod_money() {
            return period_money;
        }

        public List<Object> getPrivilege() {
            return privilege;
        }

        public void setList(List<RechargeItem> list) {
            this.list = list;
        }

        public void setMoney_curr2(String money_curr2) {
            this.money_curr2 = money_curr2;
        }

        public void setMoney_reference(String money_reference) {
            this.money_reference = money_reference;
        }

        public void setPeriod_money(String period_money) {
            this.period_money = period_money;
        }

        public void setPrivilege(List<Object> privilege) {
            this.privilege = privilege;
        }
    }

    /**
     * Adds a banner string to the CoinInfo field set without inheriting from either sibling class.
     */
    public static class VipInfo {
        private String banner;
        private List<RechargeItem> list;
        private String money_curr2;
        private String money_reference;
        private String period_money;
        private List<Object> privilege;

        public String getBanner() {
            return banner;
        }

        public List<RechargeItem> getList() {
            return list;
        }

        public String getMoney_curr2() {
            return money_curr2;
        }

        public String getMoney_reference() {
            return money_reference;
        }

        public String getPeriod_money() {
            return period_money;
        }

        public List<Object> getPrivilege() {
            return privilege;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public void setList(List<RechargeItem> list) {
            this.list = list;
        }

        public void setMoney_curr2(String money_curr2) {
            this.money_curr2 = money_curr2;
        }

        public void setMoney_reference(String money_reference) {
            this.money_reference = money_reference;
        }

        public void setPeriod_money(String period_money) {
            this.period_money = period_money;
        }

        public void setPrivilege(List<Object> privilege) {
            this.privilege = privilege;
        }
    }

    /**
     * One purchasable entry. Counts and prices such as amount, money and gift_amount are ints,
     * while money_curr, money_curr2, money_reference and period_money are strings kept exactly as
     * given, with no parsing.
     */
    public static class RechargeItem  {
        private int amount;
        private String currency;
        private String fee_title;
        private String fee_type_id;
        private int gift_amount;
        /**
         * Null when no gift card record was set; getGift_cards returns it without substituting a
         * default.
         */
        private GiftCards gift_cards;
        private String gift_desc;
        private int gift_type;
        private String gp_product_id;
        private int gp_product_type;
        private int money;
        private String money_curr;
        private String money_curr2;
        private String money_reference;
        private String pay_desc;
        private String period_money;
        /**
         * recommend and types are raw ints with no constants defined here, so their meaning lives
         * with the code that reads them.
         */
        private int recommend;
        private int types;

        public int getAmount() {
            return amount;
        }

        public String getCurrency() {
            return currency;
        }

        public String getFee_title() {
            return fee_title;
        }

        public String getFee_type_id() {
            return fee_type_id;
        }

        public int getGift_amount() {
            return gift_amount;
        }

        /**
         * Returns the nested record itself, so changes made through it alter this item.
         */
        public GiftCards getGift_cards() {
            return gift_cards;
        }

        public String getGift_desc() {
            return gift_desc;
        }

        public int getGift_type() {
            return gift_type;
        }

        public String getGp_product_id() {
            return gp_product_id;
        }

        public int getGp_product_type() {
            return gp_product_type;
        }

        /**
         * money is an int while the money_ text fields are strings, and nothing here keeps the two
         * consistent.
         */
        public int getMoney() {
            return money;
        }

        public String getMoney_curr() {
            return money_curr;
        }

        public String getMoney_curr2() {
            return money_curr2;
        }

        public String getMoney_reference() {
            return money_reference;
        }

        public String getPay_desc() {
            return pay_desc;
        }

        public String getPeriod_money() {
            return period_money;
        }

        public int getRecommend() {
            return recommend;
        }

        public int getTypes() {
            return types;
        }

        /**
         * This and the other int setters accept any value, including negatives, without checks.
         */
        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setFee_title(String fee_title) {
            this.fee_title = fee_title;
        }

        public void setFee_type_id(String fee_type_id) {
            this.fee_type_id = fee_type_id;
        }

        public void setGift_amount(int gift_amount) {
            this.gift_amount = gift_amount;
        }

        public void setGift_cards(GiftCards gift_cards) {
            this.gift_cards = gift_cards;
        }

        public void setGift_desc(String gift_desc) {
            this.gift_desc = gift_desc;
        }

        public void setGift_type(int gift_type) {
            this.gift_type = gift_type;
        }

        public void setGp_product_id(String gp_product_id) {
            this.gp_product_id = gp_product_id;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public void setMoney_curr(String money_curr) {
            this.money_curr = money_curr;
        }

        public void setMoney_curr2(String money_curr2) {
            this.money_curr2 = money_curr2;
        }

        public void setMoney_reference(String money_reference) {
            this.money_reference = money_reference;
        }

        public void setPay_desc(String pay_desc) {
            this.pay_desc = pay_desc;
        }

        public void setPeriod_money(String period_money) {
            this.period_money = period_money;
        }

        public void setRecommend(int recommend) {
            this.recommend = recommend;
        }

        public void setTypes(int types) {
            this.types = types;
        }
    }

    /**
     * Holds counts per gift kind; each field reads 0 until its setter runs.
     */
    public static class GiftCards {
        private int box;
        private int box_big;
        private int chat_card;
        private int match_card;
        private int video_card;

        public int getBox() {
            return box;
        }

        public int getBox_big() {
            return box_big;
        }

        public int getChat_card() {
            return chat_card;
        }

        public int getMatch_card() {
            return match_card;
        }

        public int getVideo_card() {
            return video_card;
        }
        /**
         * Setters take any int, including negative counts, and store it unchanged.
         */
        public void setBox(int box) {
            this.box = box;
        }

        public void setBox_big(int box_big) {
            this.box_big = box_big;
        }

        public void setChat_card(int chat_card) {
            this.chat_card = chat_card;
        }

        public void setMatch_card(int match_card) {
            this.match_card = match_card;
        }

        public void setVideo_card(int video_card) {
            this.video_card = video_card;
        }
    }
}
