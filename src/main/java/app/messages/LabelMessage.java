package app.messages;

/** Enum of a log field this client never sets; its values are not in the blank schema. */
public enum LabelMessage implements EnumLite {
    ;

    public static EnumVerifier getTypeInfo() {
        return number -> false;
    }
}
