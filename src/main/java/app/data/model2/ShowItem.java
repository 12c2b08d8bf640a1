package app.data.model2;

/**
 * A live-room tip menu entry and its price in diamonds.
 */
public class ShowItem {
    private String name;
    private int price;

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }
}
