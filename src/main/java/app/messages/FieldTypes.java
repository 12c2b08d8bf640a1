package app.messages;

/** Enum of a log field this client never sets; its values are not in the blank schema. */
public enum FieldTypes implements EnumLite {
    ;

    public static EnumVerifier enumVerifier() {
        return number -> false;
    }
}
