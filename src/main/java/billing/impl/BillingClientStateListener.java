package billing.impl;

/**
 * Told how setting up the connection to the billing service ended, and when it drops later.
 */
public interface BillingClientStateListener {
    void onResult(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
