/*
 * Declares no fields, methods or supertypes beyond Object.
 */
package app.download.core;

public final class Marker {
}
