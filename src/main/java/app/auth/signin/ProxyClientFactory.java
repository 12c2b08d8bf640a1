/*
 * Factory behind ProxyApi.PROXY_API that builds a new AuthClient on each call and passes every
 * argument straight through.
 */
package app.auth.signin;

import android.content.Context;
import android.os.Looper;

import auth.api.internal.AuthClient;
import api.Api;
import api.ApiClient;
import app.auth.parcel.ClientOptions;

public final class ProxyClientFactory extends Api.ClientBuilder {
    @Override
    public final Api.Client buildClientLegacy(Context context, Looper looper, ClientOptions clientOptions, Object apiOptions, ApiClient.ConnectionCallbacks connectionCallbacks, ApiClient.ConnectionFailedListener connectionFailedListener) {
        // apiOptions must be NoOptions or null; any other type throws ClassCastException.
        return new AuthClient(context, looper, clientOptions, (NoOptions) apiOptions, connectionCallbacks, connectionFailedListener);
    }
}
