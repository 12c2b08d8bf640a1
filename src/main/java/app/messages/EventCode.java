/*
 * Names three installation-id steps with the fixed wire numbers 1 to 3, which getNumber returns.
 */
package app.messages;

/** The installation-id step a log event measures. */
public enum EventCode implements EnumLite {
    INSTALLATION_ID_INIT(1),
    INSTALLATION_ID_REGISTER_NEW_ID(2),
    INSTALLATION_ID_REFRESH_TEMPORARY_TOKEN(3);

    public final int number;

    EventCode(int number) {
        this.number = number;
    }

    public final int getNumber() {
        return number;
    }
}
