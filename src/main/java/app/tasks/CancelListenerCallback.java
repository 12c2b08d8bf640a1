/*
 * Delivers a task's cancellation to a CancelListener on a chosen executor. When the owning task's
 * queue drains, onComplete first checks the task state, then checks the listener under the shared
 * lock. If both pass, it hands a CancelNotifier to the executor, which checks the listener again
 * before calling it.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class CancelListenerCallback<TResult> implements TaskListener<TResult> {
    public final Executor executor;
    public final Object lock = new Object();
    public CancelListener listener;

    public CancelListenerCallback(Executor executor, CancelListener cancelListener) {
        this.executor = executor;
        this.listener = cancelListener;
    }

    public static Object getLock(CancelListenerCallback onCanceledListener) {
        return onCanceledListener.lock;
    }

    public static CancelListener getListener(CancelListenerCallback onCanceledListener) {
        return onCanceledListener.listener;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        // Other outcomes (success or failure) are ignored, so nothing is posted for them.
        if (task.isCanceled()) {
            synchronized (this.lock) {
                if (this.listener == null) {
                    return;
                }
            }
            this.executor.execute(new CancelNotifier(this));
        }
    }
}
