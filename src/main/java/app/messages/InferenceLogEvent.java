package app.messages;

/** The log value InferenceLogEventEncoderConfig is registered for; its fields are unused here. */
public final class InferenceLogEvent {
}
