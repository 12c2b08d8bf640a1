package app.messages;

/** The log value InferenceCommonLogEventConfig is registered for; its fields are unused here. */
public final class InferenceCommonLogEvent {
}
