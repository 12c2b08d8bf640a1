/*
 * Keeps a binder and returns it from asBinder, so PhenotypeServiceProxy can be passed to code that
 * expects an IInterface and its binder.
 */
package phenotype.internal;

import android.os.IBinder;
import android.os.IInterface;

public class RemoteBinderProxy implements IInterface {
    public final IBinder binder;

    public RemoteBinderProxy(IBinder binder, String str) {
        this.binder = binder;
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this.binder;
    }
}
