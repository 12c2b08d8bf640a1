package app.messages;

/** The log value ErrorCodeDescriptor is registered for; its fields are unused here. */
public final class ErrorCodeRecord {
}
