package app.language.model;

/**
 * Empty final class with only Java's implicit default constructor.
 */
public final class EventMarkerC {
}
