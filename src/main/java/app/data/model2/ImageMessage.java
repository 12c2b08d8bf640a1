package app.data.model2;

/**
 * A photo or video of a user or moment.
 */
public class ImageMessage implements java.io.Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
