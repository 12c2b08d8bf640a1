package app.data.model2;

/**
 * The chat-up gift: its picture and its animation file.
 */
public class ChatGift {
    private String image;
    private String zip;

    public String getImage() {
        return image;
    }

    public String getZip() {
        return zip;
    }
}
