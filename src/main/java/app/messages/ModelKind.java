package app.messages;

/** Kind of a remote model in a model log record. */
public enum ModelKind implements EnumLite {
    TYPE_UNKNOWN(0),
    BASE_TRANSLATE(1),
    BASE_DIGITAL_INK(2),
    CUSTOM(3);

    public final int number;

    ModelKind(int number) {
        this.number = number;
    }

    public final int getNumber() {
        return number;
    }

    public static EnumVerifier internalGetVerifier() {
        return number -> number >= 0 && number < values().length;
    }
}
