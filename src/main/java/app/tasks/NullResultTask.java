package app.tasks;

public final class NullResultTask extends TaskRule {
    public final CompletableTask<Void> completionSource = new CompletableTask<>();

    @Override
    public final boolean isComplete() {
        return this.completionSource.isComplete();
    }

    @Override
    public final TaskRule addCompletionListener(Runnable0Callback listener) {
        // The callback runs on the main thread, and only on success.
        this.completionSource.addOnSuccessListener(Executors2.mainThreadExecutor, new VoidSuccessAdapter(this, listener));
        return this;
    }

    /**
     * trySetResult, so repeated calls are ignored instead of throwing.
     */
    public final void setComplete() {
        this.completionSource.trySetResult(null);
    }
}
