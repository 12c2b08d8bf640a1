package billing.impl;

/**
 * Told how acknowledging a purchase ended.
 */
public interface PurchaseQueryCallback {
    void onResult(BillingResult billingResult);
}
