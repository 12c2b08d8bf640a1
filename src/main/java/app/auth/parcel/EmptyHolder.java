/*
 * Declares a final class with no fields or methods.
 */
package app.auth.parcel;

public final class EmptyHolder {
}
