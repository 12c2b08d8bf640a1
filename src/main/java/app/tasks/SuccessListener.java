/*
 * Receives a successful task's result; SuccessRunnable invokes it while holding its notifier's
 * lock.
 */
package app.tasks;

import androidx.annotation.RecentlyNonNull;

public interface SuccessListener<TResult> {
    void onSuccess(@RecentlyNonNull TResult result);
}
