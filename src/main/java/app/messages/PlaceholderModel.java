/*
 * Declares a final class with no members; only its default constructor exists.
 */
package app.messages;

public final class PlaceholderModel {}
