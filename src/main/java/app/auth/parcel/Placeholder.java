/*
 * Declares an empty final class with no members or behaviour.
 */
package app.auth.parcel;

public final class Placeholder {
}
