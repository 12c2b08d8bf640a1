package app.messages;

/** Implemented by lite messages and their builders. */
public interface MessageOrBuilder {}
