package app.messages;

/** A part of the EventGroup log message that this client never fills (its schema is blank). */
public final class DataEntry {}
