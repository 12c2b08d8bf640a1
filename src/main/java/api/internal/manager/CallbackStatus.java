package api.internal.manager;

import app.auth.parcel.MethodInvocation;

/**
 * Immutable record of one reported invocation, with the telemetry version, the batch delay in
 * milliseconds and the largest batch size.
 */
public final class CallbackStatus {
    public final MethodInvocation event;
    public final int telemetryVersion;
    public final long batchDelayMs;
    public final int maxBatchSize;

    public CallbackStatus(MethodInvocation event, int telemetryVersion, long batchDelayMs, int maxBatchSize) {
        this.event = event;
        this.telemetryVersion = telemetryVersion;
        this.batchDelayMs = batchDelayMs;
        this.maxBatchSize = maxBatchSize;
    }
}
