package vellebex.internal;

import app.auth.parcel.Preconditions;

import androidx.annotation.RecentlyNonNull;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs submitted tasks one at a time, each on the {@linkplain Executor executor} it was submitted
 * with.
 *
 * <p>A task submitted while another task is running, also from within a running task, is queued
 * and started once the running task has finished.
 */
public class SerialExecutor {
    public final Object lock = new Object();
    public final Queue<ExecutionRecord> tasks = new ArrayDeque<>();
    /**
     * Holds the thread now running a task of this executor and is null between tasks. ThreadScope
     * sets it and clears it.
     */
    public final AtomicReference<Thread> runningThread = new AtomicReference<>();

    /**
     * Guarded by lock. It stays true from the moment a task is handed to an executor until
     * runNextTask finds the queue empty, so only one task is scheduled at a time.
     */
    public boolean executing;

    /** Checks that the calling thread is the one currently running a task of this executor. */
    public void checkRunningThread() {
        Preconditions.checkState(Thread.currentThread().equals(runningThread.get()));
    }

    /**
     * Executes the provided {@link Runnable} on {@code executor}, unless another task is currently
     * being executed. If so, the runnable is enqueued and executed as soon as all other running
     * tasks are finished.
     */
    public void execute(@RecentlyNonNull Executor executor, @RecentlyNonNull Runnable runnable) {
        synchronized (lock) {
            // Add the task to the delayed task queue, ensuring that any following tasks will
            // be executed after the task is finished.
            if (executing) {
                tasks.add(new ExecutionRecord(executor, runnable, null));
                return;
            }
            executing = true;
        }

        // Called outside the lock, so an executor that blocks or runs the task inline does not
        // hold up other callers of execute.
        scheduleOnExecutor(executor, runnable);
    }

    /**
     * Wraps {@code runnable} in a {@link ScopedRunnable}, which starts the next queued task once it
     * has finished, and passes it to {@code executor} for processing.
     */
    public final void scheduleOnExecutor(Executor executor, Runnable runnable) {
        ScopedRunnable runnable2 = new ScopedRunnable(this, runnable);

        try {
            executor.execute(runnable2);
        } catch (RejectedExecutionException e) {
            // A rejected task is skipped and the next queued task is scheduled.
            runNextTask();
        }
    }

    /**
     * Called once after each task finishes or is rejected. The flag is cleared in the same locked
     * block as the empty check, so execute never starts a task while a queued one is about to be
     * scheduled.
     */
    public final void runNextTask() {
        ExecutionRecord record;

        synchronized (lock) {
            // If no tasks are left in the queue, indicate that no tasks are running and return.
            if (tasks.isEmpty()) {
                executing = false;
                return;
            }

            // Queued tasks start in the order they were submitted.
            record = tasks.remove();
        }

        scheduleOnExecutor(record.executor, record.runnable);
    }

    public static AtomicReference getRunningThread(SerialExecutor serialExecutor) {
        return serialExecutor.runningThread;
    }

    public static void triggerNext(SerialExecutor serialExecutor) {
        serialExecutor.runNextTask();
    }
}
