package app.data.model2;

import com.google.gson.Gson;

/**
 * The preview of a shared link.
 */
public class ShareLinkItem {
    private String url;
    private String image;
    private String title;
    private String icon;
    private String name;
    private String hotTip;

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getHotTip() {
        return hotTip;
    }

    /** This item as JSON, sent as the text of a share-link chat message. */
    public String jsonString() {
        return new Gson().toJson(this);
    }

}
