/*
 * Declares an empty final class that adds no fields or methods.
 */
package app.messages;

public final class EventRegistry {}
