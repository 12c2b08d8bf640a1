package app.messages;

/** Enum of a log field this client never sets; its values are not in the blank schema. */
public enum MetricsMode implements EnumLite {
    ;

    public static EnumVerifier internalGetVerifier() {
        return number -> false;
    }
}
