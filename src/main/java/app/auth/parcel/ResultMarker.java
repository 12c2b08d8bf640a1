/*
 * Declares a marker interface with no methods for tagging result types.
 */
package app.auth.parcel;

public interface ResultMarker {
}
