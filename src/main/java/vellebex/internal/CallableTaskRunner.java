/*
 * Runs a Callable and settles a TaskCompletionSource with its outcome. A returned value becomes
 * the result. An MlKitException is passed on unchanged. Any other Exception is wrapped in a new
 * MlKitException with code 13, with the original as its cause.
 */
package vellebex.internal;

import java.util.concurrent.Callable;

/** Runs a {@link Callable} and passes its result or failure to a task completion source. */
public final class CallableTaskRunner implements Runnable {
    public final Callable callable;
    public final app.tasks.TaskCompletionSource completer;

    public CallableTaskRunner(Callable callable, app.tasks.TaskCompletionSource completer) {
        this.callable = callable;
        this.completer = completer;
    }

    @Override
    public final void run() {
        Callable callable = this.callable;
        app.tasks.TaskCompletionSource completer = this.completer;
        Object result;
        // Only Exception subclasses are caught, so an Error thrown by the callable escapes run and
        // leaves the completer unset.
        try {
            result = callable.call();
        } catch (app.task.internal.MlKitException taskException) {
            completer.setException(taskException);
            return;
        } catch (Exception e) {
            completer.setException(new app.task.internal.MlKitException(
                    "Internal error has occurred when executing ML Kit tasks", 13, e));
            return;
        }

        // setResult sits outside the try, so it is reached only when call returned normally, and
        // each path settles the completer at most once.
        completer.setResult(result);
    }
}
