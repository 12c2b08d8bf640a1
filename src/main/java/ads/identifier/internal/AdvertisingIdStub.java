package ads.identifier.internal;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AdvertisingIdStub extends StubBase implements AdvertisingIdService
{
    /**
     * A null binder gives null. An in-process implementation is returned directly, which skips
     * parceling. Any other binder is wrapped in a proxy.
     */
    public static AdvertisingIdService asInterface(IBinder paramIBinder) {
        if (paramIBinder == null) {
            return null;
        }
        IInterface localIInterface = paramIBinder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        if ((localIInterface instanceof AdvertisingIdService)) {
            return (AdvertisingIdService)localIInterface;
        }
        return new AdvertisingIdProxy(paramIBinder);
    }
}
