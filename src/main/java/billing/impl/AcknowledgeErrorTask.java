/*
 * Runs when the acknowledge call in PurchaseQueryTask throws: it builds a message from the
 * exception, hands it to AudioPlayer.e and reports ERROR through the task's callback.
 */
package billing.impl;

import billing.internal.AudioPlayer;

public final class AcknowledgeErrorTask implements Runnable {
    public final PurchaseQueryTask task;
    public final Exception error;

    public AcknowledgeErrorTask(PurchaseQueryTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public final void run() {
        String valueOf = String.valueOf(this.error);
        // The prefix is 32 characters, so this capacity fits it plus the exception text;
        // String.valueOf turns a null error into "null".
        StringBuilder stringBuilder = new StringBuilder(valueOf.length() + 32);
        stringBuilder.append("Error acknowledge purchase; ex: ");
        stringBuilder.append(valueOf);
        AudioPlayer.e("BillingClient", stringBuilder.toString());
        this.task.callback.onResult(BillingResponseCode.ERROR);
    }
}
