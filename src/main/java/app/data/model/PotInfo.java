/*
 * Keeps a card value and card type along with two pot amounts, each stored both as a raw number
 * and as a display string. The total's display text always includes the mine amount, so setMinePot
 * reformats the total after storing its own value. Amounts over 1000 show as thousands with two
 * decimals in the device locale.
 */
package app.data.model;

import java.util.Locale;

public class PotInfo {
    /* 牌值 */
    private String cards = "";
    /* 牌型 */
    private String cardType = "";
    /**
     * These display strings stay null until the matching setter runs.
     */
    private String totalPot;
    private String minePot;
    private long totalPotNumber;
    private long minePotNumber;
    private Boolean enable = true;

    public String getCardType() {
        return cardType;
    }

    public String getCards() {
        return cards;
    }

    public Boolean getEnable() {
        return enable;
    }

    public String getMinePot() {
        return minePot;
    }

    public long getMinePotNumber() {
        return minePotNumber;
    }

    public String getTotalPot() {
        return totalPot;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCards(String cards) {
        this.cards = cards;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public void setMinePot(long minePot) {
        minePotNumber = minePot;
        setTotalPot(totalPotNumber);
        if (minePot > 1000) {
            this.minePot = String.format(Locale.getDefault(), "%.2fK", (minePot / 1000.00));
        } else {
            this.minePot = String.format(Locale.getDefault(), "%d", minePot);
        }
    }

    public void setTotalPot(long totalPot) {
        totalPotNumber = totalPot;
        // Only the formatted text adds the mine amount; totalPotNumber keeps the value without it.
        // For example, total 2500 with mine 500 shows 3000 as "3.00K" in an English locale, while
        // a sum of exactly 1000 stays "1000".
        totalPot += minePotNumber;
        if (totalPot > 1000) {
            this.totalPot = String.format(Locale.getDefault(), "%.2fK", (totalPot / 1000.00));
        } else {
            this.totalPot = String.format(Locale.getDefault(), "%d", totalPot);
        }
    }
}
