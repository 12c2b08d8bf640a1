/*
 * The success counterpart of ConsumeErrorTask passes a fixed message to AudioPlayer.i, then hands
 * the stored BillingResult and token to onAcknowledgePurchaseResponse.
 */
package billing.impl;

import billing.internal.AudioPlayer;

public final class ConsumeSuccessTask implements Runnable {
    public final AcknowledgePurchaseResponseListener consumer;
    public final BillingResult listener;
    public final String token;

    public ConsumeSuccessTask(BillingClientImpl billing, AcknowledgePurchaseResponseListener consumer, BillingResult listener, String token) {
        this.consumer = consumer;
        this.listener = listener;
        this.token = token;
    }

    @Override
    public final void run() {
        AudioPlayer.i("BillingClient", "Successfully consumed purchase.");
        // The error path makes the same call, so the consumer can tell the outcomes apart only
        // from the BillingResult.
        this.consumer.onAcknowledgePurchaseResponse(this.listener, this.token);
    }
}
