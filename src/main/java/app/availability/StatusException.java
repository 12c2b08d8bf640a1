/*
 * Checked exception signalling a failed status, constructed from an integer status code.
 */
package app.availability;

public final class StatusException extends Exception {
    public StatusException(int statusCode) {
    }
}
