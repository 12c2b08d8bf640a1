package app.messages;

/** The log value DetectorOptionsSchema is registered for; its fields are unused here. */
public final class MessageStubA {
}
