package app.messages;

/** A part of the StatusMessage log message that this client never fills (its schema is blank). */
public final class StatusDetails {}
