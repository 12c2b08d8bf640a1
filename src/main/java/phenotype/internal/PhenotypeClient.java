/*
 * Configures a ScopedClient to bind to the Phenotype service. It supplies the bind action, the
 * interface descriptor and a minimum version value, and turns the bound binder into a
 * PhenotypeService. The action and descriptor strings must match what the service exposes, or
 * binding and the interface token check fail.
 */
package phenotype.internal;

import app.auth.parcel.ClientOptions;
import app.auth.parcel.ScopedClient;
import api.ApiClient;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class PhenotypeClient extends ScopedClient {
    public PhenotypeClient(Context context, Looper looper, ClientOptions clientOptions, ApiClient.ConnectionCallbacks connectionCallbacks, ApiClient.ConnectionFailedListener connectionFailedListener) {
        super(context, looper, 51, clientOptions, connectionCallbacks, connectionFailedListener);
    }

    @Override
    public final int getMinApkVersion() {
        return 11925000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // Resolves the binder the same way as BillingServiceStub.asInterface: a local
        // PhenotypeService is used directly, and any other binder is wrapped in
        // PhenotypeServiceProxy. This descriptor must equal getServiceDescriptor.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.phenotype.internal.IPhenotypeService");
        return queryLocalInterface instanceof PhenotypeService ? (PhenotypeService) queryLocalInterface : new PhenotypeServiceProxy(iBinder);
    }

    @Override
    public final String getServiceAction() {
        return "com.google.android.gms.phenotype.service.START";
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.phenotype.internal.IPhenotypeService";
    }
}
