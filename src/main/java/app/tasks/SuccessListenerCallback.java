/*
 * Delivers any completion of a task (success, failure or cancellation) to a CompleteListener on a
 * chosen executor. onComplete skips dispatch when the listener is null. The posted
 * SuccessNotifier2 checks it again under the same lock before calling it with the task.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class SuccessListenerCallback<TResult> implements TaskListener<TResult> {
    public final Executor executor;
    public final Object lock = new Object();
    public CompleteListener<TResult> listener;

    public SuccessListenerCallback(Executor executor, CompleteListener<TResult> completeListener) {
        this.executor = executor;
        this.listener = completeListener;
    }

    public static Object getLock(SuccessListenerCallback onCompleteListener) {
        return onCompleteListener.lock;
    }

    public static CompleteListener getListener(SuccessListenerCallback onCompleteListener) {
        return onCompleteListener.listener;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        synchronized (this.lock) {
            if (this.listener == null) {
                return;
            }
        }
        this.executor.execute(new SuccessNotifier2(this, task));
    }
}
