/*
 * Client-side proxy for the auth service binder, built on AuthProxyBase with the auth descriptor.
 */
package auth.api.internal;

import android.os.IBinder;

public final class AuthServiceProxy extends AuthProxyBase implements AuthInterface {
    public AuthServiceProxy(IBinder remote) {
        super(remote, "com.google.android.gms.auth.api.internal.IAuthService");
    }
}
