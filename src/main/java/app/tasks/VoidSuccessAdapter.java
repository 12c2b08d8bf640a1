/*
 * SuccessListener that discards the task's value and invokes the wrapped Runnable0Callback;
 * NullResultTask uses it to attach callbacks.
 */
package app.tasks;

public final class VoidSuccessAdapter implements SuccessListener {
    public final Runnable0Callback listener;

    public VoidSuccessAdapter(NullResultTask nullResultTask, Runnable0Callback runnable0Callback) {
        this.listener = runnable0Callback;
    }

    @Override
    public final void onSuccess(Object obj) {
        this.listener.invoke();
    }
}
