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

/**
 * Client for the auth service. The extras bundle is empty at construction and is what
 * getServiceBundle returns.
 */
public final class AuthClient extends ScopedClient
{
    public final Bundle extras;

    public AuthClient(Context paramContext, Looper paramLooper, ClientOptions paramClientSettings, NoOptions paramSignInOptions, ConnectionCallbacks paramConnectionCallbacks, ConnectionFailedListener paramOnConnectionFailedListener)
    {
        super(paramContext, paramLooper, 16, paramClientSettings, paramConnectionCallbacks, paramOnConnectionFailedListener);
        if (paramSignInOptions != null) {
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
        ClientOptions localClientSettings = getClientSettings();
        return !TextUtils.isEmpty(localClientSettings.getAccountName()) && !localClientSettings.getScopes(ProxyApi.PROXY_API).isEmpty();
    }
    
    @Override
    public final IInterface createServiceInterface(IBinder paramIBinder)
    {
        if (paramIBinder == null) {
            return null;
        }
        // Keep this equal to the string returned by getServiceDescriptor.
        IInterface localIInterface = paramIBinder.queryLocalInterface("com.google.android.gms.auth.api.internal.IAuthService");
        if ((localIInterface instanceof AuthInterface)) {
            return (AuthInterface) localIInterface;
        }
        AuthServiceProxy localAuthServiceProxy = new AuthServiceProxy(paramIBinder);
        return localAuthServiceProxy;
    }
    
    @Override
    public final Bundle getServiceBundle() {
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
