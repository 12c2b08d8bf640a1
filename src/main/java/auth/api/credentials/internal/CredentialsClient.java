/*
 * Connection client for the credentials service: it hands 68 and the callbacks to ScopedClient,
 * and supplies the minimum APK version, the start action, the service descriptor, a
 * binder-to-interface conversion and an options bundle. The constructor seeds a builder from the
 * given options and stamps a freshly generated random log session ID, so each client instance
 * carries its own session ID in the bundle returned by getServiceBundle.
 */
package auth.api.credentials.internal;

import app.auth.signin.AuthApi.CredentialsOptions;
import api.ApiClient.ConnectionCallbacks;
import api.ApiClient.ConnectionFailedListener;
import app.auth.parcel.ClientOptions;
import app.auth.parcel.ScopedClient;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class CredentialsClient extends ScopedClient
{
    public final CredentialsOptions helper;
    
    public CredentialsClient(Context context, Looper looper, ClientOptions clientSettings, CredentialsOptions options, ConnectionCallbacks connectedListener, ConnectionFailedListener connectionFailedListener)
    {
        super(context, looper, 68, clientSettings, connectedListener, connectionFailedListener);
        CredentialsOptions builder = options;
        // Null options fall back to CredentialsOptions.DEFAULT, so the builder always starts from
        // a non-null value.
        if (options == null)  builder = CredentialsOptions.DEFAULT;
        CredentialsOptions.CredentialsOptionsBuilder optionsBuilder = new CredentialsOptions.CredentialsOptionsBuilder(builder);
        // The session ID is 16 random bytes Base64-encoded by TokenGenerator, generated once per
        // constructor call.
        optionsBuilder.setLogSessionId(TokenGenerator.generateToken());
        this.helper = optionsBuilder.build();
    }
    
    @Override
    public final int getMinApkVersion()
    {
        return 12800000;
    }
    
    @Override
    public final IInterface createServiceInterface(IBinder binder)
    {
        // A null binder gives null; a same-process CredentialsInterface registered under the
        // descriptor is returned as is, and any other binder is wrapped in a
        // CredentialsServiceProxy.
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.auth.api.credentials.internal.ICredentialsService");
        if ((localInterface instanceof CredentialsInterface)) {
            return (CredentialsInterface)localInterface;
        }
        return new CredentialsServiceProxy(binder);
    }
    
    @Override
    public final Bundle getServiceBundle()
    {
        return this.helper.toBundle();
    }
    
    @Override
    public final String getServiceAction()
    {
        return "com.google.android.gms.auth.api.credentials.service.START";
    }
    
    @Override
    public final String getServiceDescriptor()
    {
        // Must equal the descriptor used for the lookup in createServiceInterface.
        return "com.google.android.gms.auth.api.credentials.internal.ICredentialsService";
    }
}
