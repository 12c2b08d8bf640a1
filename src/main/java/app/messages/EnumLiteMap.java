package app.messages;

/** Maps wire numbers to the values of a lite enum. */
public interface EnumLiteMap {}
