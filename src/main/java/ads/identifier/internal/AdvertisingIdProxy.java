/*
 * Client side of the advertising-ID binder service: each call obtains a request parcel headed by
 * the interface token, runs one synchronous transaction through RemoteProxyBase, reads one value
 * from the reply and recycles it.
 */
package ads.identifier.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdProxy extends RemoteProxyBase implements AdvertisingIdService
{
    public AdvertisingIdProxy(IBinder remote)
    {
        super(remote, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }
    
    @Override
    public String getAdvertisingId() throws RemoteException
    {
        Parcel data = newParcelWithToken();
        Parcel reply = transactAndRead(1, data);
        String result = reply.readString();
        // Once transactAndRead returns, the reply belongs to this method and must be recycled
        // here.
        reply.recycle();
        return result;
    }

    @Override
    public boolean setLimitAdTracking(boolean paramBoolean) throws RemoteException
    {
        Parcel data = newParcelWithToken();
        ParcelUtils.writeBoolean(data, paramBoolean);
        Parcel reply = transactAndRead(2, data);
        boolean result = ParcelUtils.readBoolean(reply);
        reply.recycle();
        return result;
    }
}
