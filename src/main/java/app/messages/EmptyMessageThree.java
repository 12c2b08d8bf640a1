/*
 * Final class that declares no fields, constructors or methods.
 */
package app.messages;

public final class EmptyMessageThree {
}
