/*
 * Declares a final class with no fields, methods or explicit constructor.
 */
package app.messages;

public final class EmptyModel {}
