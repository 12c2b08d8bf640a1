package app.messages;

/** Enum of a log field this client never sets; its values are not in the blank schema. */
public enum SecondaryOptionType implements EnumLite {
    ;

    public static EnumLiteMap internalValueMap() {
        return DefaultEnumLiteMap.INSTANCE;
    }
}
