package app.messages;

/** A part of the ModelConfigMessage2 log message that this client never fills (its schema is blank). */
public final class ModelConfig {}
