package app.messages;

/** A part of the ConfigMessage log event that this client never fills (its schema is blank). */
public final class CountersMessage {}
