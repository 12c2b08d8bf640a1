/*
 * Turns a binder into a BillingService. A null binder gives null, and a binder whose
 * queryLocalInterface yields a BillingService is returned directly without IPC. Any other binder
 * is wrapped in a BillingServiceProxy.
 */
package billing.internal;

import android.os.IBinder;
import android.os.IInterface;

public abstract class BillingServiceStub extends ServiceBinderBase implements BillingService {
    public static BillingService asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.android.vending.billing.IInAppBillingService");
        return queryLocalInterface instanceof BillingService ? (BillingService) queryLocalInterface : new BillingServiceProxy(iBinder);
    }
}
