// Stand-in for the store app's in-app billing service (the IInAppBillingService binder that the
// billing client binds to with the InAppBillingService.BIND action). There is no store here, so
// every call answers BILLING_UNAVAILABLE (3): nothing can be bought and nothing is granted.
// A test may hand the service another binder to answer with (answerWith), from src/test only.
package com.android.vending.billing;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class InAppBillingService extends Service {
    public static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";
    public static final int BILLING_UNAVAILABLE = 3;

    private static IBinder answer;

    /** Tests only: the binder the next bind gets instead of the unavailable one; null resets. */
    public static void answerWith(IBinder binder) {
        answer = binder;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return answer != null ? answer : new Unavailable();
    }

    /** Answers each billing transaction with BILLING_UNAVAILABLE in the reply form it expects. */
    static final class Unavailable extends Binder {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            data.enforceInterface(DESCRIPTOR);
            reply.writeNoException();
            if (code == 1 || code == 5 || code == 10) {
                // isBillingSupported, consumePurchase, isBillingSupportedExtraParams: a bare code.
                reply.writeInt(BILLING_UNAVAILABLE);
                return true;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", BILLING_UNAVAILABLE);
            bundle.putString("DEBUG_MESSAGE", "Billing is not available on this device.");
            reply.writeInt(1);
            bundle.writeToParcel(reply, 0);
            return true;
        }
    }
}
