/*
 * Declares an empty final class with no members that cannot be subclassed.
 */
package app.messages;

public final class EmptyPlaceholder {}
