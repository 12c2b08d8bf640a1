/*
 * Answers raw billing-service transactions in a test by reading each request parcel in order and
 * writing a reply. Every call first checks the interface descriptor, reads a leading int and
 * string, and writes the no-exception header. Codes 1 and 5 then reply with a bare int. The others
 * reply with a Bundle holding RESPONSE_CODE plus case-specific data, or 6 for codes not handled.
 * install and reset register and remove this instance through InAppBillingService.answerWith. The
 * public counters and purchaseState let tests steer the purchase JSON and check what reached the
 * store.
 */
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;

/**
 * Test-only answer of the store billing service: billing is supported, the product exists, and
 * buying it completes at once with one purchased, unacknowledged purchase (delivered as the
 * PURCHASES_UPDATED broadcast). Consume and acknowledge answer OK and are counted.
 */
public final class PaidBillingBinder extends Binder {
    public final Context context;
    public final String purchaseToken;
    /**
     * consumed and acknowledged are incremented on the code-5 and code-902 paths, for tests to
     * assert on.
     */
    public int consumed;
    public int acknowledged;
    /** purchaseState in the purchase's JSON: 0 purchased, 4 pending (paid later, e.g. in cash). */
    public int purchaseState;

    /**
     * purchaseToken is written into every purchase this binder reports. purchaseState stays 0
     * unless a test sets it.
     */
    public PaidBillingBinder(Context context, String purchaseToken) {
        this.context = context;
        this.purchaseToken = purchaseToken;
    }

    /** Installs this answer in the stand-in service; call reset() when done. */
    public PaidBillingBinder install() {
        InAppBillingService.answerWith(this);
        return this;
    }

    public static void reset() {
        InAppBillingService.answerWith(null);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        // enforceInterface throws when the parcel's interface token differs from the descriptor.
        // The next two reads must happen in this order so that the case reads below start at the
        // right place.
        data.enforceInterface(InAppBillingService.DESCRIPTOR);
        data.readInt();
        data.readString();
        reply.writeNoException();
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        switch (code) {
            // Both cases return before the Bundle is written, so their reply is the header plus a
            // single int 0.
            case 1:
                reply.writeInt(0);
                return true;
            case 5:
                consumed++;
                reply.writeInt(0);
                return true;
            case 2: {
                String type = data.readString();
                // A nonzero int flag means a Bundle follows in the parcel. The same flag
                // convention is used when writing the reply Bundle below.
                Bundle query = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : new Bundle();
                ArrayList<String> details = new ArrayList<>();
                for (String sku : query.getStringArrayList("ITEM_ID_LIST")) {
                    // Each requested id becomes one JSON detail that echoes the type read above
                    // and carries a fixed price. For example, the id list ["vip"] yields one entry
                    // with productId "vip".
                    details.add("{\"productId\":\"" + sku + "\",\"type\":\"" + type + "\",\"price\":\"$0.99\"}");
                }
                answer.putStringArrayList("DETAILS_LIST", details);
                break;
            }
            case 3:
            case 8: {
                String sku = data.readString();
                Intent done = new Intent("com.android.vending.billing.PURCHASES_UPDATED");
                ArrayList<String> purchases = new ArrayList<>();
                // The purchase JSON takes its state and token from the fields. With purchaseState
                // set to 4, it contains "purchaseState":4 and "acknowledged":false.
                purchases.add("{\"orderId\":\"GPA.test-1\",\"packageName\":\"" + context.getPackageName() + "\",\"productId\":\"" + sku
                        + "\",\"purchaseTime\":1700000000000,\"purchaseState\":" + purchaseState + ",\"purchaseToken\":\"" + purchaseToken + "\",\"acknowledged\":false}");
                ArrayList<String> signatures = new ArrayList<>();
                signatures.add("test-signature");
                done.putExtra("RESPONSE_CODE", 0);
                done.putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", purchases);
                done.putStringArrayListExtra("INAPP_DATA_SIGNATURE_LIST", signatures);
                // The buy answer is a PendingIntent that, once sent, broadcasts the purchase and
                // signature lists under the PURCHASES_UPDATED action.
                answer.putParcelable("BUY_INTENT", PendingIntent.getBroadcast(context, 0, done, PendingIntent.FLAG_IMMUTABLE));
                break;
            }
            case 902:
                acknowledged++;
                break;
            default:
                answer.putInt("RESPONSE_CODE", 6);
        }
        // Writes the non-null flag 1 before the Bundle.
        reply.writeInt(1);
        answer.writeToParcel(reply, 0);
        return true;
    }
}
