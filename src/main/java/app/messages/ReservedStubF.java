/*
 * Empty final class with no fields, methods or constructors declared.
 */
package app.messages;

public final class ReservedStubF {
}
