/*
 * Carries three number/number_type string pairs, buy_amount, buyer and period_number, built by
 * ApiResponseParser.getTravelSurpriseVos from a response's data object. Only period_number has a
 * setter; the other fields get their values when Gson fills the object and are otherwise read
 * through their getters.
 */
package app.data.model;

public class SurpriseVo {
    private int buy_amount;
    private int buyer;
    private String number1;
    private String number2;
    private String number3;
    private String number_type1;
    private String number_type2;
    private String number_type3;
    private String period_number;

    public int getBuy_amount() {
        return buy_amount;
    }

    public int getBuyer() {
        return buyer;
    }

    public String getNumber1() {
        return number1;
    }

    public String getNumber2() {
        return number2;
    }

    public String getNumber3() {
        return number3;
    }

    public String getNumber_type1() {
        return number_type1;
    }

    public String getNumber_type2() {
        return number_type2;
    }

    public String getNumber_type3() {
        return number_type3;
    }

    public String getPeriod_number() {
        return period_number;
    }

    public void setPeriod_number(String period_number) {
        this.period_number = period_number;
    }
}
