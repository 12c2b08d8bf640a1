/*
 * Wraps a ModelPreferences as a Callable, so its instance id lookup can be passed anywhere a
 * Callable is accepted.
 */
package app.messages;

import java.util.concurrent.Callable;

import vellebex.internal.ModelPreferences;

public final class CallableAdapter implements Callable {

    public final ModelPreferences delegate;

    public CallableAdapter(ModelPreferences delegate) {
        this.delegate = delegate;
    }

    public static Callable of(ModelPreferences delegate) {
        return new CallableAdapter(delegate);
    }

    @Override
    public Object call() {
        // Each call asks the delegate again, and nothing is cached here.
        return delegate.getOrCreateInstanceId();
    }
}
