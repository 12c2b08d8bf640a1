/*
 * Base for auth service proxies that stores the remote binder and hands it back from asBinder.
 */
package auth.api.internal;

import android.os.IBinder;
import android.os.IInterface;

public class AuthProxyBase implements IInterface
{
    public final IBinder remote;
    
    public AuthProxyBase(IBinder remote, String descriptor) {
        this.remote = remote;
    }
    
    @Override
    public IBinder asBinder() {
        return this.remote;
    }
}
