package billing.impl;

/**
 * Told how consuming a purchase ended, with the purchase token it was for.
 */
public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult, String purchaseToken);
}
