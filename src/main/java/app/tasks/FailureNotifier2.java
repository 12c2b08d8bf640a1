/*
 * Runnable posted for a FailureNotifier; on run it holds that notifier's lock and, if its listener
 * is still set, passes the task's exception to onFailure.
 */
package app.tasks;

import app.auth.parcel.Preconditions;

public final class FailureNotifier2 implements Runnable {
    public final FailureNotifier continuation;
    public final Task task;

    public FailureNotifier2(FailureNotifier failureNotifier, Task task) {
        this.continuation = failureNotifier;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (FailureNotifier.getLock(this.continuation)) {
            if (FailureNotifier.getListener(this.continuation) != null) {
                FailureListener listener = FailureNotifier.getListener(this.continuation);
                Exception exception = this.task.getException();
                // The exception must be non-null; a task without one fails this check instead of
                // reaching the listener.
                Preconditions.checkNotNull(exception);
                listener.onFailure(exception);
            }
        }
    }
}
