package api.internal.manager;

import app.auth.parcel.MethodInvocation;

/**
 * Immutable record of one reported invocation, with client id, timestamp and duration in
 * milliseconds.
 */
public final class CallbackStatus {
    public final MethodInvocation event;
    public final int clientId;
    public final long timestamp;
    public final int durationMs;

    public CallbackStatus(MethodInvocation event, int clientId, long timestamp, int durationMs) {
        this.event = event;
        this.clientId = clientId;
        this.timestamp = timestamp;
        this.durationMs = durationMs;
    }
}
