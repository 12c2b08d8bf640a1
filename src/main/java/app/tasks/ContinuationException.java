/*
 * Unchecked wrapper around a cause; ContinuationRunnable reports the cause directly when that
 * cause is an Exception.
 */
package app.tasks;

import androidx.annotation.RecentlyNonNull;

public class ContinuationException extends RuntimeException {
    public ContinuationException(@RecentlyNonNull Throwable cause) {
        super(cause);
    }
}
