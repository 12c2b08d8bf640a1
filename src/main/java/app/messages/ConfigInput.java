package app.messages;

/** The log value DetectorConfig is registered for; its fields are unused here. */
public final class ConfigInput {
}
