/*
 * Turns a raw IBinder into the service interface: null gives null, a same-process object
 * registered under the descriptor is returned directly, and any other binder is wrapped in an
 * AdvertisingIdProxy that marshals each call.
 */
package ads.identifier.internal;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AdvertisingIdStub extends StubBase implements AdvertisingIdService
{
    public static AdvertisingIdService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        if ((localInterface instanceof AdvertisingIdService)) {
            return (AdvertisingIdService)localInterface;
        }
        return new AdvertisingIdProxy(binder);
    }
}
