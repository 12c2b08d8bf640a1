package app.messages;

/** A lite enum with a wire number. */
public interface EnumLite {}
