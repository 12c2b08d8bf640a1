/*
 * A read-only earnings snapshot: a float earning plus strings for the gold bean to USD figure, an
 * instruction text and the next bill date.
 */
package app.data.model2;

public class EarningInfo {
    /**
     * A float, so amounts with many significant digits lose precision.
     */
    private float earning;
    private String gold_bean_usd;
    private String instruction;
    private String next_bill_date;

    public float getEarning() {
        return earning;
    }

    public String getGold_bean_usd() {
        return gold_bean_usd;
    }

    public String getInstruction() {
        return instruction;
    }

    public String getNext_bill_date() {
        return next_bill_date;
    }
}
