/*
 * Links a source task to a task built by a function: when the source completes, a
 * ContinuationExecution holding this object and the source is run on the executor. The success,
 * failure and cancel methods copy an outcome onto the next task, and the static getters let
 * ContinuationExecution reach the function and that task.
 */
package app.tasks;

import java.util.concurrent.Executor;

/**
 * Queued by continueWithTask. It runs the function on the given executor (ContinuationExecution)
 * and then completes the next task with the outcome of the task the function returned.
 */
public final class ChainedTaskContinuation<TResult, TContinuationResult> implements TaskListener<TResult>, SuccessListener<TContinuationResult>, FailureListener, CancelListener {
    public final Executor executor;
    public final Continuation<TResult, Task<TContinuationResult>> function;
    public final CompletableTask<TContinuationResult> task;

    public ChainedTaskContinuation(Executor executor, Continuation<TResult, Task<TContinuationResult>> function, CompletableTask<TContinuationResult> task) {
        this.executor = executor;
        this.function = function;
        this.task = task;
    }

    public static Continuation getFunction(ChainedTaskContinuation owner) {
        return owner.function;
    }

    public static CompletableTask getTask(ChainedTaskContinuation owner) {
        return owner.task;
    }

    @Override
    public final void onComplete(Task<TResult> source) {
        // Only schedules the work, so the function runs on the executor, not on the thread that
        // completed the source.
        this.executor.execute(new ContinuationExecution(this, source));
    }

    @Override
    public final void onSuccess(TContinuationResult result) {
        this.task.setResult(result);
    }

    @Override
    public final void onFailure(Exception e) {
        this.task.setException(e);
    }

    @Override
    public final void onCancel() {
        // Cancellation uses the try form, while success and failure use setResult and
        // setException.
        this.task.trySetCancelled();
    }
}
