package app.messages;

/** Keeps the measurements of the last remote-config fetch and activation. */
public final class ConfigStorage {
    public volatile LatencyMetrics lastFetch;
    public volatile LatencyMetrics lastActivation;

    public final void recordFetch(LatencyMetrics metrics) {
        this.lastFetch = metrics;
    }

    public final void recordActivation(LatencyMetrics metrics) {
        this.lastActivation = metrics;
    }
}
