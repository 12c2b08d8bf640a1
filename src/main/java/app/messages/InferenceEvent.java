package app.messages;

/** The log value InferenceOptionsEncoder is registered for; its fields are unused here. */
public final class InferenceEvent {
}
