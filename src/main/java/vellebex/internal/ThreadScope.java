package vellebex.internal;

import app.auth.parcel.Preconditions;

import java.io.Closeable;

/**
 * Marks the current thread as the one running a task of a {@link SerialExecutor}. Closing it
 * clears the mark and starts the executor's next queued task.
 */
public final class ThreadScope implements Closeable {
    public final SerialExecutor serialExecutor;

    public ThreadScope(SerialExecutor serialExecutor, SyntheticMarker unused) {
        this.serialExecutor = serialExecutor;
        // Passes whether no other thread was already recorded as running, after recording the
        // current one.
        Preconditions.checkState(
                SerialExecutor.getRunningThread(serialExecutor).getAndSet(Thread.currentThread()) == null);
    }

    @Override
    public final void close() {
        SerialExecutor serialExecutor = this.serialExecutor;
        // Cleared before the next task is triggered because that task may start inline on this
        // thread and record itself anew.
        SerialExecutor.getRunningThread(serialExecutor).set(null);
        SerialExecutor.triggerNext(serialExecutor);
    }
}
