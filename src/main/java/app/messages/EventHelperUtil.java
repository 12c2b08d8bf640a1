/*
 * Declares an empty final class with no members of its own.
 */
package app.messages;

public final class EventHelperUtil {}
