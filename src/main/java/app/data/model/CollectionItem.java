package app.data.model;

/**
 * One past travel-game result; buyer is the winning side (1, 2, ...).
 */
public class CollectionItem {
    private int buyer;

    public int getBuyer() {
        return buyer;
    }
}
