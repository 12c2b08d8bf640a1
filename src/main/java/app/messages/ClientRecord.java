package app.messages;

/** A part of the EventBatchItem log message that this client never fills (its schema is blank). */
public final class ClientRecord {}
