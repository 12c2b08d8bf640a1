package app.messages;

/** Enum of a log field this client never sets; its values are not in the blank schema. */
public enum StatsState implements EnumLite {
    ;

    public final int getNumber() {
        return ordinal();
    }

    public static EnumVerifier verifier() {
        return number -> false;
    }
}
