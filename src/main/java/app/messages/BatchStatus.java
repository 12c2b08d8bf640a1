package app.messages;

/** Enum of a log field this client never sets; its values are not in the blank schema. */
public enum BatchStatus implements EnumLite {
    ;

    public static EnumVerifier internalGetVerifier() {
        return number -> false;
    }
}
