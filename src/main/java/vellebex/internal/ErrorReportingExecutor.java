/*
 * Wraps an Executor so that a RuntimeException thrown while handing a task to the delegate is
 * acted on before it reaches the caller. The TaskRule decides whether the TaskHelper is completed
 * or the TaskCompletionSource gets the exception.
 */
package vellebex.internal;

import java.util.concurrent.Executor;

public final class ErrorReportingExecutor implements Executor {
    public final Executor delegate;
    public final app.tasks.TaskRule policy;
    public final app.tasks.TaskHelper recovery;
    public final app.tasks.TaskCompletionSource reporter;

    public ErrorReportingExecutor(
            Executor delegate, app.tasks.TaskRule taskRule,
            app.tasks.TaskHelper taskHelper,
            app.tasks.TaskCompletionSource taskCompletionSource) {
        this.delegate = delegate;
        this.policy = taskRule;
        this.recovery = taskHelper;
        this.reporter = taskCompletionSource;
    }

    @Override
    public final void execute(Runnable task) {
        Executor delegate = this.delegate;
        app.tasks.TaskRule policy = this.policy;
        app.tasks.TaskHelper recovery = this.recovery;
        app.tasks.TaskCompletionSource reporter = this.reporter;

        // Only exceptions raised inside the delegate's execute call are caught. If the delegate
        // runs the task inline, a RuntimeException from the task itself lands here too. Otherwise
        // it does not.
        try {
            delegate.execute(task);
        } catch (RuntimeException error) {
            // Depending on the policy, either run the recovery or report the failure; the
            // exception is rethrown in both cases.
            if (policy.isReady()) {
                recovery.complete();
            } else {
                reporter.setException(error);
            }

            // Rethrowing keeps the caller's view unchanged, such as a rejection, whichever side
            // effect ran.
            throw error;
        }
    }
}
