/*
 * Executes one continueWith step on the executor and settles the follow-on task. Cancellation of
 * the source is copied as cancellation, a thrown exception becomes the follow-on's failure, and a
 * normal return becomes its result.
 */
package app.tasks;

public final class ChainedRunnable implements Runnable {
    public final ChainedContinuation owner;
    public final Task task;

    public ChainedRunnable(ChainedContinuation chainedContinuation, Task task) {
        this.owner = chainedContinuation;
        this.task = task;
    }

    @Override
    public final void run() {
        if (this.task.isCanceled()) {
            ChainedContinuation.getTask(this.owner).trySetCancelled();
            return;
        }
        Object then;
        try {
            then = ChainedContinuation.getFunction(this.owner).then(this.task);
        } catch (ContinuationException e) {
            // A ContinuationException, such as getResult throws for a failed source, is unwrapped
            // so the follow-on fails with the original exception rather than the wrapper.
            if (e.getCause() instanceof Exception) {
                ChainedContinuation.getTask(this.owner).setException((Exception) e.getCause());
            } else {
                ChainedContinuation.getTask(this.owner).setException(e);
            }
            return;
        } catch (Exception e2) {
            ChainedContinuation.getTask(this.owner).setException(e2);
            return;
        }
        ChainedContinuation.getTask(this.owner).setResult(then);
    }
}
