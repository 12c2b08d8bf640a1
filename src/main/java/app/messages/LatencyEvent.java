package app.messages;

/** What happened during a measured installation-id or remote-config step. */
public enum LatencyEvent implements EnumLite {
    UNKNOWN_ERROR(0),
    RPC_ERROR(1),
    RPC_EXPONENTIAL_BACKOFF_FAILED(2),
    FILE_READ_RETURNED_MALFORMED_DATA(3);

    public final int number;

    LatencyEvent(int number) {
        this.number = number;
    }

    public final int getNumber() {
        return number;
    }
}
