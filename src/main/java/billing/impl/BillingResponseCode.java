/*
 * Holds fixed BillingResult constants for outcomes the client decides locally; since BillingResult
 * fields are final, one shared instance per outcome can be handed to every caller.
 */
package billing.impl;

/**
 * The results the client reports on its own, without asking the service.
 */
public final class BillingResponseCode {
    public static final BillingResult OK = new BillingResult(0, "");
    public static final BillingResult SERVICE_TIMEOUT = new BillingResult(-3, "Timeout communicating with service.");
    public static final BillingResult SERVICE_DISCONNECTED = new BillingResult(-1, "Service connection is disconnected.");
    public static final BillingResult BILLING_UNAVAILABLE = new BillingResult(3, "Billing service unavailable on device.");
    public static final BillingResult DEVELOPER_ERROR = new BillingResult(5, "Client is already in the process of connecting to billing service.");
    public static final BillingResult ERROR = new BillingResult(6, "An internal error occurred.");
    /**
     * Uses the same code 5 as DEVELOPER_ERROR, so only the debug message tells the two apart.
     */
    public static final BillingResult EMPTY_TOKEN = new BillingResult(5, "Invalid purchase token.");
    public static final BillingResult SUBSCRIPTIONS_NOT_SUPPORTED = new BillingResult(-2, "Client does not support subscriptions.");

    private BillingResponseCode() {}
}
