/*
 * TaskRule backed by a Void CompletableTask. setComplete succeeds it with null, isReady reports
 * completion, and callbacks run on Executors2.MAIN_THREAD after success.
 */
package app.tasks;

public final class NullResultTask extends TaskRule {
    public final CompletableTask<Void> completionSource = new CompletableTask<>();

    @Override
    public final boolean isReady() {
        return this.completionSource.isComplete();
    }

    @Override
    public final TaskRule addCallback(Runnable0Callback listener) {
        this.completionSource.addOnSuccessListener(Executors2.MAIN_THREAD, new VoidSuccessAdapter(this, listener));
        return this;
    }

    public final void setComplete() {
        // trySetResult makes repeated calls harmless: later calls just return false.
        this.completionSource.trySetResult(null);
    }
}
