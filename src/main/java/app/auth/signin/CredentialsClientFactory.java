/*
 * Factory registered as CREDENTIALS_CLIENT_BUILDER in AuthApi. It passes the context, looper,
 * client options and both connection listeners unchanged to a new CredentialsClient, and casts
 * only the API options.
 */
package app.auth.signin;

import android.content.Context;
import android.os.Looper;

import auth.api.credentials.internal.CredentialsClient;
import api.Api;
import api.ApiClient;
import app.auth.parcel.ClientOptions;

public final class CredentialsClientFactory extends Api.ClientBuilder {
    /**
     * Nothing is cached: each call builds a fresh client.
     */
    @Override
    public final Api.Client buildClientLegacy(Context context, Looper looper, ClientOptions clientOptions, Object apiOptions, ApiClient.ConnectionCallbacks connectionCallbacks, ApiClient.ConnectionFailedListener connectionFailedListener) {
        // apiOptions must be a CredentialsOptions, matching CREDENTIALS_CLIENT_BUILDER's options type.
        // Anything else throws ClassCastException here.
        return new CredentialsClient(context, looper, clientOptions, (AuthApi.CredentialsOptions) apiOptions, connectionCallbacks, connectionFailedListener);
    }
}
