/*
 * A Callable asks the billing service for a buy intent through getBuyIntentExtraParams. It passes
 * the stored API version, the app's package name, the SKU from skuDetails, the SKU type, the SKU
 * taken from the BillingFlowParams and the extras Bundle. It returns the service's result
 * unchanged, and a RemoteException passes to whoever reads the Future.
 */
package billing.impl;

import android.os.Bundle;
import android.os.RemoteException;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public final class SkuDetailsTask implements Callable<Object> {
    public final BillingClientImpl billing;
    public final SkuDetails skuDetails;
    public final BillingFlowParams callback;
    public final Bundle extras;
    public final int apiVersion;
    public final String skuType;

    public SkuDetailsTask(BillingClientImpl billing, int apiVersion, SkuDetails skuDetails, String skuType, BillingFlowParams callback, Bundle extras) {
        this.billing = billing;
        this.apiVersion = apiVersion;
        this.skuDetails = skuDetails;
        this.skuType = skuType;
        this.callback = callback;
        this.extras = extras;
    }

    @Override
    public final Object call() throws RemoteException {
        return BillingClientImpl.getService(this.billing).getBuyIntentExtraParams(this.apiVersion, BillingClientImpl.getContext(this.billing).getPackageName(), this.skuDetails.getSku(), this.skuType, this.callback.getSku(), this.extras);
    }
}
