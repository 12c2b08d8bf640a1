package app.data.model2;

/**
 * A country; its flag image URL.
 */
public class Country {
    private String icon;

    public String getIcon() {
        return icon;
    }
}
