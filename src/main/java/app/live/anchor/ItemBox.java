package app.live.anchor;

import app.data.model2.ShowItem;

/**
 * Holds one ShowItem reference, readable through a public field or a getter.
 */
public class ItemBox {
    public ShowItem item;

    public ItemBox(ShowItem item) {
        this.item = item;
    }

    public ShowItem getItem() {
        return item;
    }
}
