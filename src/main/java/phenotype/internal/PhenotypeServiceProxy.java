/*
 * Wraps a remote binder as a PhenotypeService; since it adds no calls, it only exposes that binder
 * through asBinder.
 */
package phenotype.internal;

import android.os.IBinder;

public final class PhenotypeServiceProxy extends RemoteBinderProxy implements PhenotypeService {
    public PhenotypeServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.phenotype.internal.IPhenotypeService");
    }
}
