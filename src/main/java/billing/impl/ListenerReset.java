/*
 * Handles a lost service connection: it sets the client's state to 0, clears its pending listener,
 * then notifies the holder's listener with SERVICE_DISCONNECTED.
 */
package billing.impl;

public final class ListenerReset implements Runnable {
    public final BillingClientImpl.ListenerHolder owner;

    public ListenerReset(BillingClientImpl.ListenerHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        BillingClientImpl.setState(this.owner.billingClient, 0);
        BillingClientImpl.setPendingListener(this.owner.billingClient, null);
        BillingClientImpl.ListenerHolder.notifyListener(this.owner, BillingResponseCode.SERVICE_DISCONNECTED);
    }
}
