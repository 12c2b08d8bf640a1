/*
 * Combines the outcomes of total tasks into one. Each callback bumps its counter under the shared
 * lock, then checks whether every task has reported. The lock keeps the counts and the stored
 * exception consistent when tasks finish on different threads.
 */
package app.tasks;

import java.util.concurrent.ExecutionException;

/**
 * Counts the outcomes of the tasks given to whenAll. When the last one arrives the combined task
 * fails if any failed, is canceled if any was canceled, and succeeds otherwise.
 */
public final class WhenAllListener implements TaskListener2<Object> {
    public final Object lock = new Object();
    public final int total;
    public final CompletableTask<Void> task;
    public int succeeded;
    public int failed;
    public int canceled;
    /**
     * Holds the last failure seen; a later failure overwrites an earlier one.
     */
    public Exception exception;

    public WhenAllListener(int total, CompletableTask<Void> task) {
        this.total = total;
        this.task = task;
    }

    @Override
    public final void onSuccess(Object result) {
        synchronized (this.lock) {
            this.succeeded++;
            this.finishIfDone();
        }
    }

    @Override
    public final void onFailure(Exception e) {
        synchronized (this.lock) {
            this.failed++;
            this.exception = e;
            this.finishIfDone();
        }
    }

    @Override
    public final void onCancel() {
        synchronized (this.lock) {
            this.canceled++;
            this.finishIfDone();
        }
    }

    private void finishIfDone() {
        // Finishes only when the sum equals total exactly. For example, total 3 with 2 successes
        // and 1 cancel gives a canceled task. With total 0 no callback comes, so this never runs.
        if (this.succeeded + this.failed + this.canceled != this.total) {
            return;
        }
        if (this.exception != null) {
            // Failure outranks cancellation: with 1 failure and 1 cancel out of 2, the task fails
            // with "1 out of 2 underlying tasks failed".
            this.task.setException(new ExecutionException(this.failed + " out of " + this.total + " underlying tasks failed", this.exception));
        } else if (this.canceled > 0) {
            this.task.trySetCancelled();
        } else {
            this.task.setResult(null);
        }
    }
}
