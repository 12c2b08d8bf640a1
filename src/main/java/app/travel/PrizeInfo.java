/*
 * Event object carrying the prize text that GrandPrizeDialog posts on EventBus.
 */
package app.travel;

public class PrizeInfo {
    public String text;

    public PrizeInfo(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
