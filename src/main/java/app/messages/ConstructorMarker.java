package app.messages;

/** Marker type taken by the message builder constructors. */
public final class ConstructorMarker {
}
