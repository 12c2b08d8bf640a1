/*
 * Copies the duration, the three event lists and the error code of a LatencySummary into final
 * fields. The getters expose them, tagged with FieldOrder indexes 1 to 5.
 */
package app.messages;

import app.language.model.FieldOrder;

/** The latency of one installation-id or remote-config step and the events seen during it. */
public final class DetailsData {
    public final long durationMs;
    public final ImmutableList<LatencyEvent> events;
    public final ImmutableList<LatencyEvent> errorEvents;
    public final ImmutableList<LatencyEvent> downloadEvents;
    /**
     * errorCode is a boxed Integer, so it may be null, unlike the primitive durationMs.
     */
    public final Integer errorCode;

    public DetailsData(LatencySummary summary) {
        this.durationMs = summary.durationMs;
        // The lists are shared with the summary by reference, not copied.
        this.events = summary.events;
        this.errorEvents = summary.errorEvents;
        this.downloadEvents = summary.downloadEvents;
        this.errorCode = summary.errorCode;
    }

    @FieldOrder(index = 1)
    public final long getDurationMs() {
        return durationMs;
    }

    @FieldOrder(index = 2)
    public final ImmutableList<LatencyEvent> getEvents() {
        return events;
    }

    @FieldOrder(index = 3)
    public final ImmutableList<LatencyEvent> getErrorEvents() {
        return errorEvents;
    }

    @FieldOrder(index = 4)
    public final ImmutableList<LatencyEvent> getDownloadEvents() {
        return downloadEvents;
    }

    @FieldOrder(index = 5)
    public final Integer getErrorCode() {
        return errorCode;
    }
}
