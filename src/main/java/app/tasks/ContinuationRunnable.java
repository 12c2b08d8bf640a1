/*
 * Runs the owner's continuation on a task's result, then attaches the owner to the returned task
 * so that its success, failure or cancellation reaches the same listener.
 */
package app.tasks;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

public final class ContinuationRunnable implements Runnable {
    public final ContinuationListener owner;
    public final Task task;

    public ContinuationRunnable(ContinuationListener owner, Task task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        Task continuationTask;
        try {
            continuationTask = ContinuationListener.getContinuation(owner).then(task.getResult());
        } catch (ContinuationException e) {
            // A wrapped Exception is reported unwrapped; any other cause, such as an Error, is
            // reported as the wrapper itself.
            if (e.getCause() instanceof Exception) {
                owner.onFailure((Exception) e.getCause());
                return;
            } else {
                owner.onFailure(e);
                return;
            }
        } catch (CancellationException e) {
            owner.onCancel();
            return;
        } catch (Exception e) {
            owner.onFailure(e);
            return;
        }
        // A null task cannot take listeners, so it is reported as a failure here instead of
        // throwing when the listeners are attached.
        if (continuationTask == null) {
            owner.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        Executor executor = Executors2.DIRECT;
        continuationTask.addOnSuccessListener(executor, owner);
        continuationTask.addOnFailureListener(executor, owner);
        continuationTask.addOnCanceledListener(executor, owner);
    }
}
