/*
 * A Callable asks the billing service to acknowledge the request's purchase token, then posts the
 * outcome to the main thread. If the call throws, it posts AcknowledgeErrorTask; otherwise it
 * posts ConsumeResultRunnable with the response code and debug message read from the returned
 * Bundle. Both paths return null.
 */
package billing.impl;

import android.os.Bundle;

import billing.internal.AudioPlayer;

import java.util.concurrent.Callable;

public final class PurchaseQueryTask implements Callable {
    public final BillingClientImpl billing;
    public final PurchaseRequest request;
    public final PurchaseQueryCallback callback;

    public PurchaseQueryTask(BillingClientImpl billing, PurchaseRequest request, PurchaseQueryCallback callback) {
        this.billing = billing;
        this.request = request;
        this.callback = callback;
    }

    public final Void fetchPurchases() {
        Bundle bundle;
        try {
            // The whole call, including building its arguments, sits inside the try, so any
            // exception reaches the callback through AcknowledgeErrorTask instead of escaping
            // call().
            bundle = BillingClientImpl.getService(this.billing).acknowledgePurchase(9, BillingClientImpl.getContext(this.billing).getPackageName(), this.request.getPurchaseToken(), AudioPlayer.buildBundle(this.request, BillingClientImpl.getExtras(this.billing)));
        } catch (Exception e) {
            BillingClientImpl.runOnMainThread(this.billing, new AcknowledgeErrorTask(this, e));
            return null;
        }
        BillingClientImpl.runOnMainThread(this.billing, new ConsumeResultRunnable(this, AudioPlayer.getResponseCode(bundle, "BillingClient"), AudioPlayer.getDebugMessage(bundle, "BillingClient")));
        return null;
    }

    @Override
    public final Object call() {
        return this.fetchPurchases();
    }
}
