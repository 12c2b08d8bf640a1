package app.messages;

/** The log value OptionsDescriptor is registered for; its fields are unused here. */
public final class OptionsErrorRecord {
}
