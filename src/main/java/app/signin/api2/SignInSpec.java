/*
 * Options type for the internal sign-in API, which SignInInternalBuilder casts its options to.
 */
package app.signin.api2;

import api.Api;

public final class SignInSpec implements Api.ApiOptions {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
