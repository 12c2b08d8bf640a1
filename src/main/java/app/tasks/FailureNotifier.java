/*
 * Wraps a FailureListener together with the executor it runs on. It ignores completions that
 * succeeded or were cancelled, and schedules FailureNotifier2 for the rest.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class FailureNotifier<TResult> implements TaskListener<TResult> {
    public final Executor executor;
    /**
     * This field is not final; once it is null, no further notification is scheduled.
     */
    public FailureListener listener;
    public final Object lock = new Object();

    public FailureNotifier(Executor executor, FailureListener failureListener) {
        this.executor = executor;
        listener = failureListener;
    }

    public static Object getLock(FailureNotifier notifier) {
        return notifier.lock;
    }

    public static FailureListener getListener(FailureNotifier notifier) {
        return notifier.listener;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        if (task.isSuccessful() || task.isCanceled()) {
            return;
        }
        // The check uses the same lock that getLock exposes, and scheduling happens only after the
        // lock is released.
        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }
        executor.execute(new FailureNotifier2(this, task));
    }
}
