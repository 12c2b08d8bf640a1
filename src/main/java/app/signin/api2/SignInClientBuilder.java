/*
 * Builds a SignInClient for the public sign-in API. The options object is cast to SignInOptions,
 * and client settings are derived from the ClientOptions by SignInClient.createClientSettings.
 */
package app.signin.api2;

import android.content.Context;
import android.os.Looper;

import api.Api;
import api.ApiClient;
import app.auth.parcel.ClientOptions;
import app.sdk.android.services.signin.internal.SignInClient;

public final class SignInClientBuilder extends Api.ClientBuilder {
    @Override
    public final Api.Client buildClientLegacy(Context context, Looper looper, ClientOptions options, Object apiOptions, ApiClient.ConnectionCallbacks connectionCallbacks, ApiClient.ConnectionFailedListener connectionFailedListener) {
        // The cast throws ClassCastException if apiOptions is another type, while null passes
        // through.
        SignInOptions signInOptions = (SignInOptions) apiOptions;
        return new SignInClient(context, looper, true, options, SignInClient.createClientSettings(options), connectionCallbacks, connectionFailedListener);
    }
}
