/*
 * Holds the proxy API entry, its client key and factory, and a SignInMarker instance. Static
 * fields initialise in textual order, so the key and factory exist before PROXY_API is built from
 * them.
 */
package app.auth.signin;

import app.signin.api.SignInMarker;
import auth.api.internal.AuthClient;
import api.Api;

public final class ProxyApi {
    public static final Api.ClientKey<AuthClient> PROXY_CLIENT_KEY = new Api.ClientKey<>();
    public static final Api.ClientBuilder<AuthClient, NoOptions> PROXY_CLIENT_FACTORY = new ProxyClientFactory();
    public static final Api<NoOptions> PROXY_API = new Api<>("Auth.PROXY_API", PROXY_CLIENT_FACTORY, PROXY_CLIENT_KEY);
    public static final SignInMarker PROXY_API_IMPL = new auth.api.internal.AuthApi();
}
