package vellebex.internal;

import java.util.concurrent.Callable;

/** Runs a {@link Callable} and passes its result or failure to a task completion source. */
public final class CallableTaskRunner implements Runnable {
    public final Callable callable;
    public final OooO0o.OooOO0o.OooO00o.OooO0o0.OooOO0O.Oooo000 completer;

    public CallableTaskRunner(Callable callable, OooO0o.OooOO0o.OooO00o.OooO0o0.OooOO0O.Oooo000 completer) {
        this.callable = callable;
        this.completer = completer;
    }

    @Override
    public final void run() {
        Callable callable = this.callable;
        OooO0o.OooOO0o.OooO00o.OooO0o0.OooOO0O.Oooo000 completer = this.completer;
        Object result;
        try {
            result = callable.call();
        } catch (OooO0o.OooOO0o.OooO0Oo.OooO00o.o000000 taskException) {
            completer.OooO0O0(taskException);
            return;
        } catch (Exception e) {
            // Throwables that are not Exceptions are not caught and leave the completer unset.
            completer.OooO0O0(new OooO0o.OooOO0o.OooO0Oo.OooO00o.o000000(
                    "Internal error has occurred when executing ML Kit tasks", 13, e));
            return;
        }

        // Reached only when call returns, so each run notifies the completer once.
        completer.OooO0OO(result);
    }
}
