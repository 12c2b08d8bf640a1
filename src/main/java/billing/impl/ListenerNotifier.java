/*
 * Delivers a BillingResult to the listener held by a BillingClientImpl.ListenerHolder, and does
 * nothing if that listener is null.
 */
package billing.impl;

public final class ListenerNotifier implements Runnable {
    public final BillingClientImpl.ListenerHolder listenerRef;
    public final BillingResult result;

    public ListenerNotifier(BillingClientImpl.ListenerHolder listenerRef, BillingResult result) {
        this.listenerRef = listenerRef;
        this.result = result;
    }

    @Override
    public final void run() {
        // The null check and the call run under the same lock, so code that clears the listener
        // under this lock cannot slip between them.
        synchronized (BillingClientImpl.ListenerHolder.getLock(this.listenerRef)) {
            if (BillingClientImpl.ListenerHolder.getListener(this.listenerRef) != null) {
                BillingClientImpl.ListenerHolder.getListener(this.listenerRef).onResult(this.result);
            }
        }
    }
}
