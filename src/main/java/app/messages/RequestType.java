package app.messages;

/** Enum of a log field this client never sets; its values are not in the blank schema. */
public enum RequestType implements EnumLite {
    ;

    public static EnumVerifier factory() {
        return number -> false;
    }
}
