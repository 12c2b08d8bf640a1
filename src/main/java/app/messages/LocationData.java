package app.messages;

/** The location part of a log event's client info; this client never fills it (blank schema). */
public final class LocationData {}
