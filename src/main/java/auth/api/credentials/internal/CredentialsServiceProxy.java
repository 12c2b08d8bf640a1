package auth.api.credentials.internal;

import android.os.IBinder;

/**
 * Wraps a remote credentials binder. CredentialsClient creates it when no in-process
 * implementation is found.
 */
public final class CredentialsServiceProxy extends BinderProxy implements CredentialsInterface {
    public CredentialsServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.auth.api.credentials.internal.ICredentialsService");
    }
}
