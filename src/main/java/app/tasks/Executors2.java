/*
 * Shared executor instances; ContinuationRunnable uses DIRECT when it forwards a returned task's
 * outcome to its owner.
 */
package app.tasks;

import androidx.annotation.RecentlyNonNull;

import java.util.concurrent.Executor;

public final class Executors2 {
    public static final Executor DIRECT = new DirectExecutor();
    @RecentlyNonNull
    public static final Executor MAIN_THREAD = new MainThreadExecutor();

}
