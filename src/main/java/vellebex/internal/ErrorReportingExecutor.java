package vellebex.internal;

import java.util.concurrent.Executor;

/**
 * Passes tasks to the delegate. When the delegate throws a RuntimeException, it runs the recovery
 * or the reporter as the policy decides, then rethrows.
 */
public final class ErrorReportingExecutor implements Executor {
    public final Executor delegate;
    public final OooO0o.OooOO0o.OooO00o.OooO0o0.OooOO0O.OooO00o policy;
    public final OooO0o.OooOO0o.OooO00o.OooO0o0.OooOO0O.OooO0O0 recovery;
    public final OooO0o.OooOO0o.OooO00o.OooO0o0.OooOO0O.Oooo000 reporter;

    public ErrorReportingExecutor(
            Executor delegate, OooO0o.OooOO0o.OooO00o.OooO0o0.OooOO0O.OooO00o taskRule,
            OooO0o.OooOO0o.OooO00o.OooO0o0.OooOO0O.OooO0O0 taskHelper,
            OooO0o.OooOO0o.OooO00o.OooO0o0.OooOO0O.Oooo000 taskCompletionSource) {
        this.delegate = delegate;
        this.policy = taskRule;
        this.recovery = taskHelper;
        this.reporter = taskCompletionSource;
    }

    @Override
    public final void execute(Runnable task) {
        Executor delegate = this.delegate;
        OooO0o.OooOO0o.OooO00o.OooO0o0.OooOO0O.OooO00o policy = this.policy;
        OooO0o.OooOO0o.OooO00o.OooO0o0.OooOO0O.OooO0O0 recovery = this.recovery;
        OooO0o.OooOO0o.OooO00o.OooO0o0.OooOO0O.Oooo000 reporter = this.reporter;

        try {
            // Only exceptions thrown inside this call are handled, including those from a task the
            // delegate runs inline. Errors pass through untouched.
            delegate.execute(task);
        } catch (RuntimeException error) {
            // Depending on the policy, either run the recovery or report the failure; the
            // exception is rethrown in both cases.
            if (policy.OooO00o()) {
                recovery.OooO00o();
            } else {
                reporter.OooO0O0(error);
            }

            // Rethrowing keeps RejectedExecutionException visible to callers such as
            // SerialExecutor.scheduleOnExecutor.
            throw error;
        }
    }
}
