package app.data.model2;

/**
 * A video the user can watch: its id and address.
 */
public class Video {
    private int id;
    private String url;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
