/*
 * Accepts Runnable0Callback registrations and reports readiness; NullResultTask is one
 * implementation.
 */
package app.tasks;

import androidx.annotation.RecentlyNonNull;

public abstract class TaskRule {
    public abstract TaskRule addCallback(@RecentlyNonNull Runnable0Callback callback);

    public abstract boolean isReady();
}
