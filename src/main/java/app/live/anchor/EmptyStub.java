/*
 * Declares a class with no fields or methods.
 */
package app.live.anchor;

public class EmptyStub {
}
