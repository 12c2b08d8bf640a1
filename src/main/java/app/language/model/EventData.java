package app.language.model;

/** The common part of an inference log event: how long the call took, its error and whether it was cold. */
public final class EventData {
    public final Long durationMs;
    public final Integer errorCode;
    public final Boolean coldCall;

    public EventData(Long durationMs, Integer errorCode, Boolean coldCall) {
        this.durationMs = durationMs;
        this.errorCode = errorCode;
        this.coldCall = coldCall;
    }

    public final Long getDurationMs() {
        return durationMs;
    }

    public final Integer getErrorCode() {
        return errorCode;
    }

    public final Boolean isColdCall() {
        return coldCall;
    }
}
