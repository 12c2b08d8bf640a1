/*
 * Maps wire numbers to outcomes. forNumber searches the constants, and the verifier accepts
 * exactly the numbers forNumber finds.
 */
package app.messages;

/** Outcome of a translate or load step in a log event. */
public enum Status3 implements EnumLite {
    NO_ERROR(0),
    UNKNOWN_ERROR(1);

    public final int number;

    Status3(int number) {
        this.number = number;
    }

    public final int getNumber() {
        return number;
    }

    /**
     * Linear search over values(). An unknown number such as 2 gives null, which the verifier
     * turns into false.
     */
    public static Status3 forNumber(int number) {
        for (Status3 value : values()) {
            if (value.number == number) {
                return value;
            }
        }
        return null;
    }

    public static EnumLiteMap internalGetValueMap() {
        return DefaultEnumLiteMap.INSTANCE;
    }

    public static EnumVerifier internalGetVerifier() {
        return number -> forNumber(number) != null;
    }
}
