/*
 * Mutable builder for DetailsData. Each setter stores one field and returns this for chaining, and
 * build passes the whole builder to the DetailsData constructor.
 */
package app.messages;

/** Builds the DetailsData of a measured step. */
public final class LatencySummary {
    public long durationMs;
    public ImmutableList<LatencyEvent> events;
    public ImmutableList<LatencyEvent> errorEvents;
    public ImmutableList<LatencyEvent> downloadEvents;
    /**
     * Boxed so that an unset error code stays null, unlike durationMs, which defaults to 0.
     */
    public Integer errorCode;

    public final LatencySummary setDuration(long durationMs) {
        this.durationMs = durationMs;
        return this;
    }

    public final LatencySummary setEvents(ImmutableList<LatencyEvent> events) {
        this.events = events;
        return this;
    }

    public final LatencySummary setErrorEvents(ImmutableList<LatencyEvent> errorEvents) {
        this.errorEvents = errorEvents;
        return this;
    }

    public final LatencySummary setDownloadEvents(ImmutableList<LatencyEvent> downloadEvents) {
        this.downloadEvents = downloadEvents;
        return this;
    }

    public final LatencySummary setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    /**
     * Fields that were never set reach DetailsData as null, or as 0 for the duration.
     */
    public final DetailsData build() {
        return new DetailsData(this);
    }
}
