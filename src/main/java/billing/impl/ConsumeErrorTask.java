/*
 * Reports a failed consume by building a message with the numeric response code and passing it to
 * AudioPlayer.e under the BillingClient tag, then forwards the stored BillingResult and purchase
 * token to the consumer's onAcknowledgePurchaseResponse.
 */
package billing.impl;

import billing.internal.AudioPlayer;

public final class ConsumeErrorTask implements Runnable {
    public final AcknowledgePurchaseResponseListener consumer;
    public final BillingResult listener;
    public final String token;
    public final int responseCode;

    public ConsumeErrorTask(BillingClientImpl billing, int responseCode, AcknowledgePurchaseResponseListener consumer, BillingResult listener, String token) {
        this.responseCode = responseCode;
        this.consumer = consumer;
        this.listener = listener;
        this.token = token;
    }

    @Override
    public final void run() {
        int i = this.responseCode;
        // The prefix is 52 characters and an int needs at most 11 more with its sign, so 63 holds
        // the whole message without growing.
        StringBuilder stringBuilder = new StringBuilder(63);
        stringBuilder.append("Error consuming purchase with token. Response code: ");
        stringBuilder.append(i);
        AudioPlayer.e("BillingClient", stringBuilder.toString());
        this.consumer.onAcknowledgePurchaseResponse(this.listener, this.token);
    }
}
