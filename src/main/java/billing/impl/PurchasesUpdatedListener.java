package billing.impl;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Gets the outcome of a purchase flow; purchases is null unless the result is OK.
 */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
