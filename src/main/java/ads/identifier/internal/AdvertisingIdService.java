/*
 * Binder interface for the advertising-ID service: one call returns the ID string, the other sends
 * a limit-ad-tracking request and returns a boolean.
 */
package ads.identifier.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface
{
    public abstract String getAdvertisingId() throws RemoteException;

    public abstract boolean setLimitAdTracking(boolean paramBoolean) throws RemoteException;
}
