/*
 * Declares the client keys and builders for two sign-in APIs, one taking SignInOptions and one
 * taking SignInSpec. Their Api descriptors are built when the class loads.
 */
package app.signin.api2;

import com.google.android.gms.common.api.Scope;

import api.Api;
import app.sdk.android.services.signin.internal.SignInClient;

public final class SignIn {
    public static final Api.ClientKey<SignInClient> CLIENT_KEY = new Api.ClientKey<>();
    public static final Api.ClientKey<SignInClient> INTERNAL_CLIENT_KEY = new Api.ClientKey<>();
    public static final Api.ClientBuilder<SignInClient, SignInOptions> CLIENT_BUILDER = new SignInClientBuilder();
    public static final Api.ClientBuilder<SignInClient, SignInSpec> INTERNAL_CLIENT_BUILDER = new SignInInternalBuilder();

    static {
        new Scope("profile");
        new Scope("email");
        new Api<>("SignIn.API", CLIENT_BUILDER, CLIENT_KEY);
        new Api<>("SignIn.INTERNAL_API", INTERNAL_CLIENT_BUILDER, INTERNAL_CLIENT_KEY);
    }
}
