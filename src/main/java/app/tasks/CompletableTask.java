/*
 * Holds the single outcome of an asynchronous operation (a result, an exception or cancellation)
 * and fans it out to registered listeners. Every add and continue method enqueues a TaskListener
 * on the shared ContinuationQueue and then calls dispatchIfComplete, so a listener added after
 * completion still fires. Each completing method records the outcome under the lock, marks the
 * task completed, and only then drains the queue outside the lock. The continue and onSuccessTask
 * methods return a new CompletableTask that the enqueued listener settles later.
 */
package app.tasks;

import app.auth.parcel.Preconditions;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

public final class CompletableTask<TResult> extends Task<TResult> {
    /**
     * Guards completed, result and exception; the continuation queue uses its own separate lock.
     */
    public final Object lock = new Object();
    public final ContinuationQueue<TResult> continuations = new ContinuationQueue<>();
    /**
     * Set by whichever completing method runs first; after that the strict setters throw and the
     * try variants return false.
     */
    public boolean completed;
    /**
     * Volatile so isCanceled can read it without taking the lock.
     */
    public volatile boolean cancelled;
    public TResult result;
    public Exception exception;

    @Override
    public final <TContinuationResult> Task<TContinuationResult> continueWithTask(Executor executor, Continuation<TResult, Task<TContinuationResult>> continuationFunction) {
        CompletableTask<TContinuationResult> nextTask = new CompletableTask<>();
        this.continuations.enqueue(new ChainedTaskContinuation<>(executor, continuationFunction, nextTask));
        this.dispatchIfComplete();
        return nextTask;
    }

    @Override
    public final Task<TResult> addOnCanceledListener(Executor executor, CancelListener listener) {
        this.continuations.enqueue(new CancelListenerCallback<>(executor, listener));
        this.dispatchIfComplete();
        return this;
    }

    @Override
    public final Task<TResult> addOnCompleteListener(CompleteListener<TResult> listener) {
        // With no executor given, Executors2.MAIN_THREAD is used; the other single-argument add
        // methods delegate the same way.
        this.continuations.enqueue(new SuccessListenerCallback<>(Executors2.MAIN_THREAD, listener));
        this.dispatchIfComplete();
        return this;
    }

    @Override
    public final Task<TResult> addOnCompleteListener(Executor executor, CompleteListener<TResult> listener) {
        this.continuations.enqueue(new SuccessListenerCallback<>(executor, listener));
        this.dispatchIfComplete();
        return this;
    }

    @Override
    public final Task<TResult> addOnFailureListener(FailureListener listener) {
        this.addOnFailureListener(Executors2.MAIN_THREAD, listener);
        return this;
    }

    @Override
    public final Task<TResult> addOnSuccessListener(SuccessListener<? super TResult> listener) {
        this.addOnSuccessListener(Executors2.MAIN_THREAD, listener);
        return this;
    }

    @Override
    public final Task<TResult> addOnFailureListener(Executor executor, FailureListener listener) {
        this.continuations.enqueue(new FailureNotifier<>(executor, listener));
        this.dispatchIfComplete();
        return this;
    }

    @Override
    public final Task<TResult> addOnSuccessListener(Executor executor, SuccessListener<? super TResult> listener) {
        this.continuations.enqueue(new SuccessNotifier<>(executor, listener));
        this.dispatchIfComplete();
        return this;
    }

    @Override
    public final <TContinuationResult> Task<TContinuationResult> continueWith(Executor executor, Continuation<TResult, TContinuationResult> continuationFunction) {
        CompletableTask<TContinuationResult> nextTask = new CompletableTask<>();
        this.continuations.enqueue(new ChainedContinuation<>(executor, continuationFunction, nextTask));
        this.dispatchIfComplete();
        return nextTask;
    }

    @Override
    public final Exception getException() {
        // Does not require completion: returns null while pending, after success, and after
        // cancellation.
        synchronized (this.lock) {
            return this.exception;
        }
    }

    @Override
    public final TResult getResult() {
        TResult taskResult;
        synchronized (this.lock) {
            // Checks run in order: an incomplete task fails first, then a cancelled one throws
            // CancellationException, then a stored exception is rethrown wrapped in
            // ContinuationException.
            this.ensureComplete();
            this.ensureNotCanceled();
            if (this.exception != null) {
                throw new ContinuationException(this.exception);
            }
            taskResult = this.result;
        }
        return taskResult;
    }

    @Override
    public final boolean isCanceled() {
        return this.cancelled;
    }

    @Override
    public final boolean isSuccessful() {
        boolean success;
        synchronized (this.lock) {
            // Example: a task finished by trySetException is completed with a non-null exception,
            // so this yields false.
            success = this.completed && !this.cancelled && this.exception == null;
        }
        return success;
    }

    @Override
    public final boolean isComplete() {
        synchronized (this.lock) {
            return this.completed;
        }
    }

    @Override
    public final <TContinuationResult> Task<TContinuationResult> onSuccessTask(Executor executor, SuccessContinuation<TResult, TContinuationResult> successContinuation) {
        CompletableTask<TContinuationResult> nextTask = new CompletableTask<>();
        this.continuations.enqueue(new ContinuationListener<>(executor, successContinuation, nextTask));
        this.dispatchIfComplete();
        return nextTask;
    }

    /**
     * Strict variant: any second completion fails through TaskStates.alreadyCompleted. Null is an
     * allowed result.
     */
    public final void setResult(TResult result) {
        synchronized (this.lock) {
            this.ensureNotComplete();
            this.completed = true;
            this.result = result;
        }
        // Drained outside the lock so listener code that reads this task or adds listeners does
        // not run while holding it.
        this.continuations.drain(this);
    }

    public final void setException(Exception exception) {
        // Null is rejected before taking the lock, so the task never completes as failed without a
        // cause.
        Preconditions.checkNotNull(exception, "Exception must not be null");
        synchronized (this.lock) {
            this.ensureNotComplete();
            this.completed = true;
            this.exception = exception;
        }
        this.continuations.drain(this);
    }

    /**
     * Lenient variant for racing completers: returns false and leaves the first outcome in place.
     */
    public final boolean trySetResult(TResult result) {
        synchronized (this.lock) {
            if (this.completed) {
                return false;
            }
            this.completed = true;
            this.result = result;
        }
        this.continuations.drain(this);
        return true;
    }

    public final boolean trySetException(Exception exception) {
        Preconditions.checkNotNull(exception, "Exception must not be null");
        synchronized (this.lock) {
            if (this.completed) {
                return false;
            }
            this.completed = true;
            this.exception = exception;
        }
        this.continuations.drain(this);
        return true;
    }

    /**
     * Lets listeners registered after completion fire at once; while the task is pending they wait
     * for the completing call's drain.
     */
    public final void dispatchIfComplete() {
        synchronized (this.lock) {
            if (!this.completed) {
                return;
            }
        }
        this.continuations.drain(this);
    }

    public final void ensureComplete() {
        Preconditions.checkState(this.completed, "Task is not yet complete");
    }

    /**
     * Cancellation leaves result and exception unset, so getException returns null and getResult
     * throws CancellationException.
     */
    public final boolean trySetCancelled() {
        synchronized (this.lock) {
            if (this.completed) {
                return false;
            }
            this.completed = true;
            this.cancelled = true;
        }
        this.continuations.drain(this);
        return true;
    }

    public final void ensureNotComplete() {
        if (this.completed) {
            throw TaskStates.alreadyCompleted(this);
        }
    }

    public final void ensureNotCanceled() {
        if (this.cancelled) {
            throw new CancellationException("Task is already canceled.");
        }
    }
}
