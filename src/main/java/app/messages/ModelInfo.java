package app.messages;

/** The log value ModelEncoderConfig is registered for; its fields are unused here. */
public final class ModelInfo {
}
