package vellebex.internal;

import java.util.concurrent.Executor;

/** A queued task of a {@link SerialExecutor} together with the executor it is to run on. */
public final class ExecutionRecord {
    public final Executor executor;
    public final Runnable runnable;

    /**
     * The third argument is ignored, and SerialExecutor passes null.
     */
    public ExecutionRecord(Executor exec, Runnable task, SyntheticToken unused) {
        this.executor = exec;
        this.runnable = task;
    }
}
