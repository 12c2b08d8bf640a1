/*
 * Implements ResultMarker with a final class that has no members.
 */
package app.auth.parcel;

public final class ResultMarkerImpl implements ResultMarker {
}
