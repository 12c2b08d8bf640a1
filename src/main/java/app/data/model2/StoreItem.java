/*
 * Store item with an integer price, an integer type code and a URL, implementing Serializable so
 * it can pass through Java object serialization; its accessors store and return values unchanged.
 */
package app.data.model2;

import java.io.Serializable;

public class StoreItem implements Serializable {
    private int price;
    private int types;
    private String url;

    public int getPrice() {
        return price;
    }

    public int getTypes() {
        return types;
    }

    public String getUrl() {
        return url;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setTypes(int types) {
        this.types = types;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
