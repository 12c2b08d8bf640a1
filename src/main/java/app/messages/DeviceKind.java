package app.messages;

/** Where a model in a model log record comes from. */
public enum DeviceKind implements EnumLite {
    SOURCE_UNKNOWN(0),
    CLOUD(1);

    public final int number;

    DeviceKind(int number) {
        this.number = number;
    }

    public final int getNumber() {
        return number;
    }

    public static EnumVerifier internalGetVerifier() {
        return number -> number >= 0 && number < values().length;
    }
}
