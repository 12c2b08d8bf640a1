package app.auth.signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import app.signin.internal2.SignInClient;
import api.Api;
import api.ApiClient;
import app.auth.parcel.ClientOptions;

public final class SignInClientFactory extends Api.ClientBuilder {
    @Override
    public final Api.Client buildClientLegacy(Context context, Looper looper, ClientOptions clientOptions, Object apiOptions, ApiClient.ConnectionCallbacks connectionCallbacks, ApiClient.ConnectionFailedListener connectionFailedListener) {
        // apiOptions must be the GoogleSignInOptions given with SIGN_IN_API. Any other type throws
        // ClassCastException when the client is created.
        return new SignInClient(context, looper, clientOptions, (GoogleSignInOptions) apiOptions, connectionCallbacks, connectionFailedListener);
    }
}
