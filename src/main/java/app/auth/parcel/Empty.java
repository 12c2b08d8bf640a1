/*
 * Declares a final class with no fields, constructors or methods of its own.
 */
package app.auth.parcel;

public final class Empty {
}
