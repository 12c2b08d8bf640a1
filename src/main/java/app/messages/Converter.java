package app.messages;

/** Converts the stored wire value of a repeated enum field to the enum. */
public interface Converter<F, T> {}
