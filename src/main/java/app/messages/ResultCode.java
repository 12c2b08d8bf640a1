package app.messages;

/** Enum of a log field this client never sets; its values are not in the blank schema. */
public enum ResultCode implements EnumLite {
    ;

    public static EnumLiteMap internalGetValueMap() {
        return DefaultEnumLiteMap.INSTANCE;
    }
}
