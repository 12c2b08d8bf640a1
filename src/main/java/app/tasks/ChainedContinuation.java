/*
 * Links a finished task to a Continuation whose plain return value becomes the result of a
 * follow-on CompletableTask. CompletableTask.continueWith creates it together with that follow-on
 * task. When the source completes, onComplete posts a ChainedRunnable, which reads the function
 * and follow-on task through the static getters.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class ChainedContinuation<TResult, TContinuationResult> implements TaskListener<TResult> {
    public final Executor executor;
    public final Continuation<TResult, TContinuationResult> function;
    public final CompletableTask<TContinuationResult> task;

    public ChainedContinuation(Executor executor, Continuation<TResult, TContinuationResult> function, CompletableTask<TContinuationResult> completableTask) {
        this.executor = executor;
        this.function = function;
        this.task = completableTask;
    }

    public static CompletableTask getTask(ChainedContinuation chainedContinuation) {
        return chainedContinuation.task;
    }

    public static Continuation getFunction(ChainedContinuation chainedContinuation) {
        return chainedContinuation.function;
    }

    @Override
    public final void onComplete(Task<TResult> completedTask) {
        // Posts for every outcome, including failure and cancellation; ChainedRunnable tells them
        // apart.
        this.executor.execute(new ChainedRunnable(this, completedTask));
    }
}
