package app.data.model2;

/**
 * An RTC channel token.
 */
public class RtcToken {
    private String token;

    public String getToken() {
        return token;
    }
}
