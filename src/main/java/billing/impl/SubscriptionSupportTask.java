/*
 * A Callable requests a buy intent from the billing service for one SKU and type and returns the
 * result as is. Unlike SkuDetailsTask, it sends a fixed 3 as the first argument and null in place
 * of extras.
 */
package billing.impl;

import android.os.RemoteException;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public final class SubscriptionSupportTask implements Callable {
    public final BillingClientImpl billing;
    public final SkuDetails skuDetails;
    public final String skuType;

    public SubscriptionSupportTask(BillingClientImpl billing, SkuDetails skuDetails, String skuType) {
        this.billing = billing;
        this.skuDetails = skuDetails;
        this.skuType = skuType;
    }

    @Override
    public final Object call() throws RemoteException {
        return BillingClientImpl.getService(this.billing).getBuyIntent(3, BillingClientImpl.getContext(this.billing).getPackageName(), this.skuDetails.getSku(), this.skuType, null);
    }
}
