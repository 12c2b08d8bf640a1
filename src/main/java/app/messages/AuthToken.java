package app.messages;

/** The id or token an installation authenticates with. */
public final class AuthToken {
    public final String value;

    public AuthToken(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
