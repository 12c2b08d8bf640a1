package app.messages;

/** A part of the ErrorMessage log message that this client never fills (its schema is blank). */
public final class MessageDetails {}
