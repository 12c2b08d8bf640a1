/*
 * Turns a finished task into a new value. Task's continueWith and continueWithTask accept it, and
 * then may throw CheckedTaskException.
 */
package app.tasks;

import app.common.CheckedTaskException;

import androidx.annotation.RecentlyNonNull;

public interface Continuation<TResult, TContinuationResult> {
    @RecentlyNonNull
    TContinuationResult then(@RecentlyNonNull Task<TResult> task) throws CheckedTaskException;
}
