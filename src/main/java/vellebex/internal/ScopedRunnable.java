package vellebex.internal;

/**
 * Runs a task of a {@link SerialExecutor} and then lets the executor start its next queued task,
 * also when the task throws.
 */
public final class ScopedRunnable implements Runnable {
    public final SerialExecutor serialExecutor;
    public final Runnable runnable;

    public ScopedRunnable(SerialExecutor serialExecutor, Runnable runnable) {
        this.serialExecutor = serialExecutor;
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        SerialExecutor serialExecutor = this.serialExecutor;
        Runnable runnable = this.runnable;
        // Created before the task runs, so this thread is marked as running for the whole task.
        ThreadScope scope = new ThreadScope(serialExecutor, null);

        try {
            runnable.run();
        } catch (Throwable e) {
            try {
                // A failure while closing is dropped here so that the task's own exception is the
                // one propagated.
                scope.close();
            } catch (Throwable suppressed) {
                // The task's own exception is rethrown below.
            }

            throw e;
        }

        // On normal completion, an exception from close propagates to the executor.
        scope.close();
    }
}
