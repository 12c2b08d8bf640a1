/*
 * Declares an asynchronous result with listener registration, state queries and chaining methods.
 * Subclasses must supply the abstract listener and state methods. The chaining, completion and
 * cancellation methods here throw UnsupportedOperationException unless a subclass overrides them.
 * The executor overloads choose where a listener runs; SuccessNotifier and FailureNotifier pair a
 * listener with such an executor and act only on the matching outcome.
 */
package app.tasks;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import java.util.concurrent.Executor;

public abstract class Task<TResult> {
    public abstract Task<TResult> addOnFailureListener(@RecentlyNonNull FailureListener failureListener);

    public abstract Task<TResult> addOnFailureListener(@RecentlyNonNull Executor executor, @RecentlyNonNull FailureListener failureListener);

    public abstract Task<TResult> addOnSuccessListener(@RecentlyNonNull SuccessListener<? super TResult> successListener);

    public abstract Task<TResult> addOnSuccessListener(@RecentlyNonNull Executor executor, @RecentlyNonNull SuccessListener<? super TResult> successListener);

    /**
     * Same as addOnSuccessListener: the listener runs on the main thread.
     */
    public Task<TResult> addSuccessListener(@RecentlyNonNull SuccessListener<? super TResult> successListener) {
        return addOnSuccessListener(successListener);
    }

    /**
     * continueWith takes a Continuation that returns a value, while continueWithTask takes one
     * that returns a Task.
     */
    public <TContinuationResult> Task<TContinuationResult> continueWith(@RecentlyNonNull Executor executor, @RecentlyNonNull Continuation<TResult, TContinuationResult> continuation) {
        throw new UnsupportedOperationException("continueWith is not implemented");
    }

    public <TContinuationResult> Task<TContinuationResult> continueWithTask(@RecentlyNonNull Executor executor, @RecentlyNonNull Continuation<TResult, Task<TContinuationResult>> continuation) {
        throw new UnsupportedOperationException("continueWithTask is not implemented");
    }

    /**
     * Marked nullable, unlike getResult, so callers must handle a null return.
     */
    @RecentlyNullable
    public abstract Exception getException();

    /**
     * ContinuationRunnable and SuccessRunnable call this; SuccessRunnable does so only after
     * SuccessNotifier has seen isSuccessful return true.
     */
    @RecentlyNonNull
    public abstract TResult getResult();

    public abstract boolean isCanceled();

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public <TContinuationResult> Task<TContinuationResult> onSuccessTask(@RecentlyNonNull Executor executor, @RecentlyNonNull SuccessContinuation<TResult, TContinuationResult> successContinuation) {
        throw new UnsupportedOperationException("onSuccessTask is not implemented");
    }

    public Task<TResult> addOnCompleteListener(@RecentlyNonNull CompleteListener<TResult> completeListener) {
        throw new UnsupportedOperationException("addOnCompleteListener is not implemented");
    }

    public Task<TResult> addOnCompleteListener(@RecentlyNonNull Executor executor, @RecentlyNonNull CompleteListener<TResult> completeListener) {
        throw new UnsupportedOperationException("addOnCompleteListener is not implemented");
    }

    /**
     * ContinuationRunnable calls this on every task a continuation returns, passing
     * Executors2.DIRECT; this base version throws.
     */
    public Task<TResult> addOnCanceledListener(@RecentlyNonNull Executor executor, @RecentlyNonNull CancelListener cancelListener) {
        throw new UnsupportedOperationException("addOnCanceledListener is not implemented");
    }
}
