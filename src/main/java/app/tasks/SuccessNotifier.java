/*
 * Pairs a SuccessListener with an executor. For each successful completion while a listener is
 * set, it schedules a SuccessRunnable that delivers the result.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class SuccessNotifier<TResult> implements TaskListener<TResult> {
    public final Executor executor;
    /**
     * This field is mutable; setting it to null makes both this class and SuccessRunnable skip
     * delivery.
     */
    public SuccessListener<? super TResult> listener;
    public final Object lock = new Object();

    public SuccessNotifier(Executor executor, SuccessListener<? super TResult> successListener) {
        this.executor = executor;
        listener = successListener;
    }

    public static Object getLock(SuccessNotifier notifier) {
        return notifier.lock;
    }

    public static SuccessListener getListener(SuccessNotifier notifier) {
        return notifier.listener;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        // Any task that is not successful is ignored here, and its result is never read.
        if (!task.isSuccessful()) {
            return;
        }
        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }
        executor.execute(new SuccessRunnable(this, task));
    }
}
