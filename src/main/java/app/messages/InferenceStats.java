/*
 * Immutable record of one inference: its duration in milliseconds, its counts of handled,
 * partially handled and unhandled errors, and an HTTP response code. All values are set once in
 * the constructor and read back through getters.
 */
package app.messages;

/** Time and error counts of an inference, written by InferenceStatsEncoderConfig. */
public final class InferenceStats {
    public final long durationMs;
    public final int handledErrors;
    public final int partiallyHandledErrors;
    public final int unhandledErrors;
    /**
     * The HTTP status is stored as given, with no range check.
     */
    public final int httpResponseCode;

    public InferenceStats(long durationMs, int handledErrors, int partiallyHandledErrors, int unhandledErrors,
                          int httpResponseCode) {
        this.durationMs = durationMs;
        this.handledErrors = handledErrors;
        this.partiallyHandledErrors = partiallyHandledErrors;
        this.unhandledErrors = unhandledErrors;
        this.httpResponseCode = httpResponseCode;
    }

    public long getDurationMs() {
        return durationMs;
    }

    public int getHandledErrors() {
        return handledErrors;
    }

    public int getPartiallyHandledErrors() {
        return partiallyHandledErrors;
    }

    public int getUnhandledErrors() {
        return unhandledErrors;
    }

    public int getHttpResponseCode() {
        return httpResponseCode;
    }
}
