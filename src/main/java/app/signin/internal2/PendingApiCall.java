/*
 * Base for pending calls against the sign-in API; the single constructor binds every subclass to
 * AuthApi.SIGN_IN_API.
 */
package app.signin.internal2;

import api.ApiClient;
import com.google.android.gms.common.api.Result;
import api.internal.manager.ApiMethodImpl;
import app.auth.signin.AuthApi;

public abstract class PendingApiCall<R extends Result> extends ApiMethodImpl<R, SignInClient> {

    public PendingApiCall(ApiClient client) {
        super(AuthApi.SIGN_IN_API, client);
    }

}
