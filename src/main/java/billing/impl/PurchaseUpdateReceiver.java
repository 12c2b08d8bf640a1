/*
 * Listens for the broadcast that closes a purchase flow and forwards its outcome to the listener
 * given at construction. registerReceiver and unregisterReceiver share the registered flag, so
 * each acts once per registration and repeated calls do nothing. onReceive reads the response code
 * and debug message through AudioPlayer and builds the purchase list with extractPurchases before
 * calling the listener.
 */
package billing.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import billing.internal.AudioPlayer;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the end of a purchase flow (the PURCHASES_UPDATED broadcast) and hands its result and
 * purchases to the app's PurchasesUpdatedListener.
 */
public final class PurchaseUpdateReceiver extends BroadcastReceiver {
    public final PurchaseUpdateManager manager;
    public final PurchasesUpdatedListener listener;
    /**
     * Guards against registering twice and against unregistering a receiver that was never
     * registered, which Context.unregisterReceiver rejects with IllegalArgumentException.
     */
    public boolean registered;

    public PurchaseUpdateReceiver(PurchaseUpdateManager manager, PurchasesUpdatedListener listener, Object unused) {
        this.manager = manager;
        this.listener = listener;
    }

    public static PurchasesUpdatedListener getListener(PurchaseUpdateReceiver receiver) {
        return receiver.listener;
    }

    public final void registerReceiver(Context context, IntentFilter filter) {
        if (this.registered) {
            return;
        }
        // The flag argument exists from API 33; RECEIVER_NOT_EXPORTED keeps broadcasts from other
        // apps from reaching this receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
        this.registered = true;
    }

    public final void unregisterReceiver(Context context) {
        if (!this.registered) {
            return;
        }
        context.unregisterReceiver(this);
        this.registered = false;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        // With null extras both helpers log and fall back, giving code 6 and an empty message
        // rather than throwing.
        BillingResult result = new BillingResult(AudioPlayer.getResponseCode(extras, "BillingBroadcastManager"), AudioPlayer.getDebugMessage(extras, "BillingBroadcastManager"));
        this.listener.onPurchasesUpdated(result, extractPurchases(extras));
    }

    /**
     * Null when the broadcast carries no purchase; a purchase whose data does not parse is logged
     * and dropped.
     */
    public static List<Purchase> extractPurchases(Bundle extras) {
        if (extras == null) {
            return null;
        }
        ArrayList<String> data = extras.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        ArrayList<String> signatures = extras.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
        // Falls back to the single-purchase keys; a lone purchase becomes a one-element list whose
        // signature may be null.
        if (data == null) {
            String single = extras.getString("INAPP_PURCHASE_DATA");
            if (single == null) {
                return null;
            }
            data = new ArrayList<>();
            data.add(single);
            signatures = new ArrayList<>();
            signatures.add(extras.getString("INAPP_DATA_SIGNATURE"));
        }
        List<Purchase> purchases = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // Signatures pair with data by index; if there are fewer, the extra purchases get a
            // null signature, e.g. three data entries and two signatures leave index 2 with null.
            String signature = signatures != null && i < signatures.size() ? signatures.get(i) : null;
            try {
                purchases.add(new Purchase(data.get(i), signature));
            } catch (Exception e) {
                AudioPlayer.e("BillingBroadcastManager", "Got an exception trying to decode the purchase: " + e);
            }
        }
        return purchases;
    }
}
