package app.messages;

/** The log value ErrorEventEncoder is registered for; its fields are unused here. */
public final class ErrorEvent {
}
