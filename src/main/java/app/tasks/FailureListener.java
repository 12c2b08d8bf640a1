/*
 * Receives the exception of a failed task; FailureNotifier keeps one for each registration.
 */
package app.tasks;

import androidx.annotation.RecentlyNonNull;

public interface FailureListener {
    void onFailure(@RecentlyNonNull Exception e);
}
