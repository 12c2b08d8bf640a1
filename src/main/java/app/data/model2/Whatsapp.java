package app.data.model2;

/**
 * A user's WhatsApp number.
 */
public class Whatsapp {
    private String whatsapp;

    public String getWhatsapp() {
        return whatsapp;
    }
}
