package app.messages;

/** Sends a serialized log event under an event code and an SDK version tag. */
public interface EventLogger {
    void log(LogEventSerializer event, EventCode code, String version);
}
