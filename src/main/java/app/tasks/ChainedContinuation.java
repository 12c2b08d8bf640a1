package app.tasks;

import java.util.concurrent.Executor;

/**
 * Queued by continueWith. It runs the function on the given executor and copies the outcome into
 * the next task.
 */
public final class ChainedContinuation<TResult, TContinuationResult> implements TaskListener<TResult> {
    public final Executor executor;
    public final Continuation<TResult, TContinuationResult> function;
    public final CompletableTask<TContinuationResult> task;

    public ChainedContinuation(Executor executor2, Continuation<TResult, TContinuationResult> function2, CompletableTask<TContinuationResult> completableTask) {
        this.executor = executor2;
        this.function = function2;
        this.task = completableTask;
    }

    public static CompletableTask getTask(ChainedContinuation chainedContinuation) {
        return chainedContinuation.task;
    }

    public static Continuation getFunction(ChainedContinuation chainedContinuation) {
        return chainedContinuation.function;
    }

    @Override
    public final void onComplete(Task<TResult> task2) {
        // Only schedules the work; ChainedRunnable calls the function and completes the next task.
        this.executor.execute(new ChainedRunnable(this, task2));
    }
}
