/*
 * Maps a successful result to the next task; Task.onSuccessTask accepts it.
 */
package app.tasks;

import androidx.annotation.RecentlyNonNull;

public interface SuccessContinuation<TResult, TContinuationResult> {
    Task<TContinuationResult> then(@RecentlyNonNull TResult result);
}
