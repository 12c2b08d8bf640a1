/*
 * Declares the calls a client can make on a remote in-app billing service. Each call takes an int
 * first argument and string arguments, and returns either an int result or a Bundle reply. Any
 * call can throw RemoteException when the binder transaction fails.
 */
package billing.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Extends IInterface so an implementation can hand back its IBinder; BillingServiceProxy
 * implements it over a remote binder, and BillingServiceStub.asInterface picks which
 * implementation a caller gets.
 */
public interface BillingService extends IInterface {
    int consumePurchase(int i, String str, String str2) throws RemoteException;

    Bundle getSkuDetails(int i, String str, String str2, Bundle bundle) throws RemoteException;

    Bundle getBuyIntent(int i, String str, String str2, String str3, String str4) throws RemoteException;

    Bundle getSkuDetailsExtraParams(int i, String str, String str2, Bundle bundle, Bundle bundle2) throws RemoteException;

    Bundle getBuyIntentExtraParams(int i, String str, String str2, String str3, String str4, Bundle bundle) throws RemoteException;

    Bundle getBuyIntentToReplaceSkus(int i, String str, List<String> list, String str2, String str3, String str4) throws RemoteException;

    Bundle acknowledgePurchase(int i, String str, String str2, Bundle bundle) throws RemoteException;

    Bundle consumePurchaseExtraParams(int i, String str, String str2, Bundle bundle) throws RemoteException;

    int isBillingSupported(int i, String str, String str2) throws RemoteException;
}
