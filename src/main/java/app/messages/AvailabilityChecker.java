/*
 * Declares one availability check that can fail with either of two exceptions.
 */
package app.messages;

public interface AvailabilityChecker {
    boolean isAvailable() throws AvailabilityException, AvailabilityCheckException;
}
