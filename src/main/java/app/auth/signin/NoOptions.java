/*
 * Empty options type for the proxy API, which takes no settings.
 */
package app.auth.signin;

import api.Api;

public final class NoOptions implements Api.ApiOptions {
}
