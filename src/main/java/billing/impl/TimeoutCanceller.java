/*
 * Checks a Future: if it has neither finished nor been cancelled, it cancels it with interruption,
 * passes a warning to AudioPlayer.e and runs the optional timeoutAction.
 */
package billing.impl;

import billing.internal.AudioPlayer;

import java.util.concurrent.Future;

public final class TimeoutCanceller implements Runnable {
    public final Future future;
    public final Runnable timeoutAction;

    public TimeoutCanceller(BillingClientImpl billing, Future future, Runnable timeoutAction) {
        this.future = future;
        this.timeoutAction = timeoutAction;
    }

    @Override
    public final void run() {
        if (!this.future.isDone()) {
            if (!this.future.isCancelled()) {
                this.future.cancel(true);
                AudioPlayer.e("BillingClient", "Async task is taking too long, cancel it!");
                // A null timeoutAction means the task is cancelled with no follow-up.
                if (this.timeoutAction != null) {
                    this.timeoutAction.run();
                }
            }
        }
    }
}
