/*
 * Mutable holder for a product entry. It has 23 private fields, each with one getter and one
 * setter that store and return the value unchanged, with no validation or conversion. Money-like
 * values such as money, money_reference, symbol_money and discount are kept as strings, while
 * counts and type codes are ints, so any arithmetic or formatting belongs to the code that reads
 * them. A field that is never set reads as null if it is a string and 0 if it is an int, so a 0
 * may also mean the value was never set.
 */
package app.data.model2;

public class ProductItem {

    /**
     * amount and gift_amount are separate ints that this class never adds together. Any combined
     * figure must be computed by the caller.
     */
    private int amount;
    private String discount;
    private String fee_desc;
    private String fee_type_id;
    private int gift_amount;
    private String gift_desc;
    private int gift_type;
    private String gp_product_id;
    private int gp_product_type;
    /**
     * money and money_reference are independent strings with no link enforced between them.
     * Setting one leaves the other unchanged.
     */
    private String money;
    private String money_reference;
    private String pay_desc;
    private int recommend;
    private int sell_type;
    private String subtitle;
    private int subtitle_type;
    /**
     * symbol_money is not derived from symbol and money. All three are set separately, so a caller
     * that changes one must update the others to keep them consistent.
     */
    private String symbol;
    private String symbol_money;
    /**
     * Each of the four title strings is set and read on its own. No getter falls back to another
     * title when its own is null.
     */
    private String title1;
    private String title2;
    private String title3;
    private String title4;
    /**
     * types, sell_type, gift_type, subtitle_type and gp_product_type are raw int codes, stored as
     * given with no range check.
     */
    private int types;

    public int getAmount() {
        return amount;
    }

    public String getDiscount() {
        return discount;
    }

    public String getFee_desc() {
        return fee_desc;
    }

    public String getFee_type_id() {
        return fee_type_id;
    }

    public int getGift_amount() {
        return gift_amount;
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

    public String getMoney() {
        return money;
    }

    public String getMoney_reference() {
        return money_reference;
    }

    public String getPay_desc() {
        return pay_desc;
    }

    public int getRecommend() {
        return recommend;
    }

    public int getSell_type() {
        return sell_type;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getSubtitle_type() {
        return subtitle_type;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getSymbol_money() {
        return symbol_money;
    }

    public String getTitle1() {
        return title1;
    }

    public String getTitle2() {
        return title2;
    }

    public String getTitle3() {
        return title3;
    }

    public String getTitle4() {
        return title4;
    }

    public int getTypes() {
        return types;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setFee_desc(String fee_desc) {
        this.fee_desc = fee_desc;
    }

    public void setFee_type_id(String fee_type_id) {
        this.fee_type_id = fee_type_id;
    }

    public void setGift_amount(int gift_amount) {
        this.gift_amount = gift_amount;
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

    public void setGp_product_type(int gp_product_type) {
        this.gp_product_type = gp_product_type;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setMoney_reference(String money_reference) {
        this.money_reference = money_reference;
    }

    public void setPay_desc(String pay_desc) {
        this.pay_desc = pay_desc;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public void setSell_type(int sell_type) {
        this.sell_type = sell_type;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSubtitle_type(int subtitle_type) {
        this.subtitle_type = subtitle_type;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setSymbol_money(String symbol_money) {
        this.symbol_money = symbol_money;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public void setTitle3(String title3) {
        this.title3 = title3;
    }

    public void setTitle4(String title4) {
        this.title4 = title4;
    }

    public void setTypes(int types) {
        this.types = types;
    }
}
