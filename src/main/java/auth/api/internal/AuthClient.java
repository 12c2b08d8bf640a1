/*
 * Connection client for the auth service: it hands 16 and the callbacks to ScopedClient, accepts
 * only null options, and supplies the minimum APK version, the start action, the service
 * descriptor and an empty extras bundle. requiresAccount reads the client settings, and
 * createServiceInterface turns the connected binder into a local AuthInterface or a proxy.
 */
package auth.api.internal;

import app.auth.signin.NoOptions;
import app.auth.signin.ProxyApi;
import api.ApiClient.ConnectionCallbacks;
import api.ApiClient.ConnectionFailedListener;
import app.auth.parcel.ClientOptions;
import app.auth.parcel.ScopedClient;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.text.TextUtils;

public final class AuthClient extends ScopedClient
{
    public final Bundle extras;

    public AuthClient(Context context, Looper looper, ClientOptions clientSettings, NoOptions options, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener)
    {
        super(context, looper, 16, clientSettings, connectionCallbacks, connectionFailedListener);
        // Any non-null options object is rejected with NoSuchMethodError, so callers must pass
        // null.
        if (options != null) {
            throw new NoSuchMethodError();
        }
        this.extras = new Bundle();
    }

    @Override
    public final int getMinApkVersion()
    {
        return 12451000;
    }
    
    @Override
    public final boolean requiresAccount()
    {
        ClientOptions settings = getClientSettings();
        // An account is required only when the settings name an account and hold at least one
        // scope for ProxyApi.PROXY_API; an empty account name or no such scopes gives false.
        return !TextUtils.isEmpty(settings.getAccountName()) && !settings.getScopes(ProxyApi.PROXY_API).isEmpty();
    }
    
    @Override
    public final IInterface createServiceInterface(IBinder binder)
    {
        // A null binder gives null; a same-process AuthInterface registered under the descriptor
        // is used directly, and any other binder is wrapped in an AuthServiceProxy.
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.auth.api.internal.IAuthService");
        if ((localInterface instanceof AuthInterface)) {
            return (AuthInterface) localInterface;
        }
        return new AuthServiceProxy(binder);
    }
    
    @Override
    public final Bundle getServiceBundle() {
        // Every call returns the same Bundle instance, created empty in the constructor.
        return this.extras;
    }
    
    @Override
    public final String getServiceAction() {
        return "com.google.android.gms.auth.service.START";
    }
    
    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.auth.api.internal.IAuthService";
    }
}
