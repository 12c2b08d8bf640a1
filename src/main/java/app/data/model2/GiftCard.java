/*
 * Holds a card string, a gift id and an integer status, reachable both through public fields and
 * through getters and setters that do no checks.
 */
package app.data.model2;

public class GiftCard {

    public String card;
    public String gift_id;
    public int status;

    public String getCard() {
        return card;
    }

    public String getGift_id() {
        return gift_id;
    }

    public int getStatus() {
        return status;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
