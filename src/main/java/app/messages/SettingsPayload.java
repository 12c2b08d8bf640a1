package app.messages;

/** A part of the SettingsMessage log message that this client never fills (its schema is blank). */
public final class SettingsPayload {}
