package app.messages;

/** A part of the EventRecord log message that this client never fills (its schema is blank). */
public final class EventHeader {}
