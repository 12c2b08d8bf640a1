/*
 * Bridges a source task to the task returned by onSuccessTask. When the source finishes, a
 * ContinuationRunnable is scheduled on the executor, and onSuccess, onFailure and onCancel write
 * an outcome to the next task. It has the same shape as ChainedTaskContinuation, except that the
 * function is a SuccessContinuation reached through getContinuation.
 */
package app.tasks;

import java.util.concurrent.Executor;

/**
 * Queued by onSuccessTask. A successful source runs the continuation (ContinuationRunnable); a
 * failed or canceled source passes its outcome straight to the next task.
 */
public final class ContinuationListener<TResult, TContinuationResult> implements TaskListener<TResult>, SuccessListener<TContinuationResult>, FailureListener, CancelListener {
    public final Executor executor;
    public final SuccessContinuation<TResult, TContinuationResult> continuation;
    public final CompletableTask<TContinuationResult> task;

    public ContinuationListener(Executor executor, SuccessContinuation<TResult, TContinuationResult> continuation, CompletableTask<TContinuationResult> task) {
        this.executor = executor;
        this.continuation = continuation;
        this.task = task;
    }

    public static SuccessContinuation getContinuation(ContinuationListener owner) {
        return owner.continuation;
    }

    @Override
    public final void onComplete(Task<TResult> source) {
        // Decides nothing on this thread; every completion, of any kind, is handed on to the
        // executor.
        this.executor.execute(new ContinuationRunnable(this, source));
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
        this.task.trySetCancelled();
    }
}
