package app.messages;

/** Thrown when the availability of a feature cannot be told. */
public final class AvailabilityCheckException extends Exception {
}
