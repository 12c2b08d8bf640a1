/*
 * Names the four translator operations with wire numbers 1 to 4. forNumber maps a number back to
 * its constant, and the verifier accepts a number only when forNumber finds one.
 */
package app.messages;

/** The translator operation a translate log event reports. */
public enum EventSource implements EnumLite {
    ON_DEVICE_TRANSLATOR_CREATE(1),
    ON_DEVICE_TRANSLATOR_LOAD(2),
    ON_DEVICE_TRANSLATOR_DOWNLOAD(3),
    ON_DEVICE_TRANSLATOR_TRANSLATE(4);

    public final int number;

    EventSource(int number) {
        this.number = number;
    }

    public final int getNumber() {
        return number;
    }

    public static EventSource forNumber(int number) {
        for (EventSource value : values()) {
            if (value.number == number) {
                return value;
            }
        }
        return null;
    }

    public static EnumVerifier internalGetVerifier() {
        // 0 and 5 give null from forNumber and are rejected; 1 to 4 are accepted.
        return number -> forNumber(number) != null;
    }
}
