package app.config.flags;

/** Upload quality-of-service tier of a clearcut event. */
public enum QosTier {
    DEFAULT(0);

    public final int value;

    QosTier(int value) {
        this.value = value;
    }
}
