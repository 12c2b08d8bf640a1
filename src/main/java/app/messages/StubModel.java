/*
 * Defines an empty final class; Java supplies only its implicit no-argument constructor.
 */
package app.messages;

public final class StubModel {}
