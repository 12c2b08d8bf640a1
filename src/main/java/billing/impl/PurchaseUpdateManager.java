/*
 * Wraps a PurchaseUpdateReceiver built around the given PurchasesUpdatedListener and registers it
 * on the stored Context for the PURCHASES_UPDATED broadcast; getListener reads the listener back
 * from that receiver.
 */
package billing.impl;

import android.content.Context;
import android.content.IntentFilter;

public final class PurchaseUpdateManager {
    public final Context context;
    public final PurchaseUpdateReceiver receiver;

    public PurchaseUpdateManager(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.receiver = new PurchaseUpdateReceiver(this, listener, null);
    }

    public static PurchaseUpdateReceiver getReceiver(PurchaseUpdateManager manager) {
        return manager.receiver;
    }

    public final PurchasesUpdatedListener getListener() {
        return PurchaseUpdateReceiver.getListener(this.receiver);
    }

    public final void register() {
        // The filter matches just this one action string.
        this.receiver.registerReceiver(this.context, new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED"));
    }
}
