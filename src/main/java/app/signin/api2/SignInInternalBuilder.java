/*
 * Client builder registered in SignIn for the internal sign-in API, which casts its options to
 * SignInSpec and reads SignInClient.clientVersion.
 */
package app.signin.api2;

import android.content.Context;
import android.os.Looper;

import api.Api;
import api.ApiClient;
import app.auth.parcel.ClientOptions;
import app.sdk.android.services.signin.internal.SignInClient;

public final class SignInInternalBuilder extends Api.ClientBuilder {
    @Override
    public final Api.Client buildClientLegacy(Context context, Looper looper, ClientOptions options, Object apiOptions, ApiClient.ConnectionCallbacks connectionCallbacks, ApiClient.ConnectionFailedListener connectionFailedListener) {
        // As in SignInClientBuilder, a wrong options type fails here with ClassCastException.
        SignInSpec signInSpec = (SignInSpec) apiOptions;
        int i = SignInClient.clientVersion;
        throw null;
    }
}
