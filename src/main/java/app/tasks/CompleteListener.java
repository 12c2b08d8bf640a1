/*
 * Callback that receives the task itself rather than its result; it is registered through
 * addOnCompleteListener.
 */
package app.tasks;

import androidx.annotation.RecentlyNonNull;

public interface CompleteListener<TResult> {
    void onComplete(@RecentlyNonNull Task<TResult> task);
}
