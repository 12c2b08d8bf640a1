/*
 * Base for work that must be initialized before use and torn down once no user is left. Callers
 * acquire before runAsync and release afterward; tasks and releases both go through serialQueue
 * with the executor supplied. initialize runs lazily inside the first task after a fresh start.
 * When release brings refCount to zero, cleanUp runs and initialized resets, so the next task
 * initializes again.
 */
package vellebex.internal;

import app.task.internal.MlKitException;
import app.ads.config.model.LoggingCleaner;
import app.tasks.Task;
import app.tasks.TaskCompletionSource;
import app.tasks.TaskHelper;
import app.tasks.TaskRule;
import app.tasks.TaskUtils;
import app.auth.parcel.Preconditions;

import androidx.annotation.RecentlyNonNull;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class RefCountedTask {
    public final AtomicInteger refCount = new AtomicInteger(0);
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    @RecentlyNonNull
    public final SerialExecutor serialQueue = new SerialExecutor();

    @RecentlyNonNull
    public <T> Task<T> runAsync(@RecentlyNonNull Executor executor, @RecentlyNonNull Callable<T> callable, @RecentlyNonNull TaskRule cancellationToken) {
        // runAsync is only allowed while refCount is above zero, that is, between acquire and the
        // matching release.
        Preconditions.checkState(this.refCount.get() > 0);
        // A token that is already ready yields a canceled task without queuing any work.
        if (cancellationToken.isReady()) {
            return TaskUtils.forCanceled();
        } else {
            TaskHelper cancellationSource = new TaskHelper();
            TaskCompletionSource<T> taskCompletionSource = new TaskCompletionSource<>(cancellationSource.getTasksHolder());
            ErrorReportingExecutor errorReportingExecutor = new ErrorReportingExecutor(executor, cancellationToken, cancellationSource, taskCompletionSource);
            this.serialQueue.execute(errorReportingExecutor, () -> {
                // isReady() is checked on entry, after initialization and after the call, so a
                // token that becomes ready while the task waits or runs ends in
                // cancellationSource.complete() instead of a result.
                if (cancellationToken.isReady()) {
                    cancellationSource.complete();
                } else {
                    try {
                        T result;
                        try {
                            // Lazily initializes on the first task after acquire
                            if (!this.initialized.get()) {
                                this.initialize();
                                // Set only after initialize returns, so when initialize throws,
                                // the next task tries again.
                                this.initialized.set(true);
                            }

                            if (cancellationToken.isReady()) {
                                cancellationSource.complete();
                                return;
                            }

                            result = callable.call();
                        } catch (RuntimeException e) {
                            // Runtime failures from initialize or the callable are wrapped with
                            // code 13; other exceptions, such as an MlKitException from
                            // initialize, go straight to the outer catch.
                            throw new MlKitException("Internal error has occurred when executing ML Kit tasks", 13, e);
                        }

                        if (!cancellationToken.isReady()) {
                            taskCompletionSource.setResult(result);
                        } else {
                            cancellationSource.complete();
                        }
                    } catch (Exception e) {
                        if (cancellationToken.isReady()) {
                            cancellationSource.complete();
                        } else {
                            taskCompletionSource.setException(e);
                        }
                    }
                }

            });
            return taskCompletionSource.getTask();
        }
    }

    public boolean isInitialized() {
        return this.initialized.get();
    }

    public abstract void initialize() throws MlKitException;

    public void acquire() {
        this.refCount.incrementAndGet();
    }

    public void release(@RecentlyNonNull Executor executor) {
        // The count is checked when release is called but decremented only when serialQueue runs
        // the step, after any work queued earlier.
        Preconditions.checkState(this.refCount.get() > 0);
        this.serialQueue.execute(executor, () -> {
            int remaining = this.refCount.decrementAndGet();
            Preconditions.checkState(remaining >= 0);
            // Example: two acquires give 2. The first release leaves 1 and keeps the state; the
            // second reaches 0, runs cleanUp and clears initialized.
            if (remaining == 0) {
                this.cleanUp();
                this.initialized.set(false);
            }

            // Runs on every release, not only the last one.
            LoggingCleaner.clearAllLoggers();
        });
    }

    public abstract void cleanUp();
}
