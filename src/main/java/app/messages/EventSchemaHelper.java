/*
 * Declares an empty final class with no declared fields or methods.
 */
package app.messages;

public final class EventSchemaHelper {}
