/*
 * An empty final class with no fields, constructors or methods.
 */
package app.messages;

public final class ReservedMarkerThree {
}
