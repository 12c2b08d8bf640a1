package billing.impl;

/**
 * Posted to the main thread with the service's answer to an acknowledge call.
 */
public final class ConsumeResultRunnable implements Runnable {
    public final PurchaseQueryTask task;
    public final int responseCode;
    public final String debugMessage;

    public ConsumeResultRunnable(PurchaseQueryTask task, int responseCode, String debugMessage) {
        this.task = task;
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    @Override
    public final void run() {
        this.task.callback.onResult(new BillingResult(this.responseCode, this.debugMessage));
    }
}
