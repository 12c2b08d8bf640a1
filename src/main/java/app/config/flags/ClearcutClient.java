/*
 * Connects to a remote logger service through the ScopedClient base class, passing it the fixed id
 * 40 and the caller's options and callbacks. The overrides give the base class the interface
 * descriptor, start action and minimum service version, and createServiceInterface turns a
 * connected binder into a request handler.
 */
package app.config.flags;

import api.ApiClient;
import app.auth.parcel.ClientOptions;
import app.auth.parcel.ScopedClient;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class ClearcutClient extends ScopedClient {
    public ClearcutClient(Context context, Looper looper, ClientOptions clientSettings, ApiClient.ConnectionCallbacks connectionCallbacks, ApiClient.ConnectionFailedListener connectionFailedListener) {
        super(context, looper, 40, clientSettings, connectionCallbacks, connectionFailedListener);
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields null rather than a proxy around nothing.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.clearcut.internal.IClearcutLoggerService");
        // A binder in the same process hands back its local ClearcutRequestHandler; any other
        // binder is wrapped in a LoggerServiceProxy.
        if (queryLocalInterface instanceof ClearcutRequestHandler) {
            return (ClearcutRequestHandler) queryLocalInterface;
        }
        return new LoggerServiceProxy(iBinder);
    }

    @Override
    public final String getServiceDescriptor() {
        // Must stay identical to the string queried in createServiceInterface, or local lookups
        // there stop matching.
        return "com.google.android.gms.clearcut.internal.IClearcutLoggerService";
    }

    @Override
    public final String getServiceAction() {
        return "com.google.android.gms.clearcut.service.START";
    }

    @Override
    public final int getMinApkVersion() {
        return 11925000;
    }
}
