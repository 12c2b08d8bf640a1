package app.messages;

/** The log value ClassificationEventEncoder is registered for; its fields are unused here. */
public final class ClassificationEvent {
}
