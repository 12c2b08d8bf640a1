/*
 * Runs one continueWithTask step: it calls the continuation, which returns another Task, and ties
 * the follow-on task of the owning ChainedTaskContinuation to that inner task's outcome.
 * Exceptions thrown by the continuation fail the follow-on task directly.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class ContinuationExecution implements Runnable {
    public final ChainedTaskContinuation owner;
    public final Task task;

    public ContinuationExecution(ChainedTaskContinuation chainedTaskContinuation, Task task) {
        this.owner = chainedTaskContinuation;
        this.task = task;
    }

    @Override
    public final void run() {
        Task continuationTask;
        try {
            continuationTask = (Task) ChainedTaskContinuation.getFunction(this.owner).then(this.task);
        } catch (ContinuationException e) {
            // Unwraps the ContinuationException that getResult throws for a failed input, so the
            // original cause is reported.
            if (e.getCause() instanceof Exception) {
                ChainedTaskContinuation.getTask(this.owner).setException((Exception) e.getCause());
            } else {
                ChainedTaskContinuation.getTask(this.owner).setException(e);
            }
            return;
        } catch (Exception e2) {
            ChainedTaskContinuation.getTask(this.owner).setException(e2);
            return;
        }
        if (continuationTask == null) {
            this.owner.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        // The owner is registered as success, failure and cancel listener on the inner task, using
        // the direct executor, so it hears that task's outcome on the thread that delivers it.
        Executor executor = Executors2.DIRECT;
        continuationTask.addOnSuccessListener(executor, this.owner);
        continuationTask.addOnFailureListener(executor, this.owner);
        continuationTask.addOnCanceledListener(executor, this.owner);
    }
}
