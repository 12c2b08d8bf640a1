package app.download.core;

/** Marker type passed as an extra constructor argument. */
public final class ConstructorTag {}
