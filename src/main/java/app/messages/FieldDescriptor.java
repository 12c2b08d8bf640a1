package app.messages;

/** An extension field of an AbstractMessage; no extension is registered in this client. */
public final class FieldDescriptor {}
