package app.messages;

/** The log value TranslationEncoder is registered for; its fields are unused here. */
public final class MessageStubC {
}
