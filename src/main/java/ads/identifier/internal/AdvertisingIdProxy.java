package ads.identifier.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy for the remote advertising-id service. Code 1 returns a string. Code 2 sends one int flag
 * and reads back a boolean.
 */
public final class AdvertisingIdProxy extends RemoteProxyBase implements AdvertisingIdService
{
    public AdvertisingIdProxy(IBinder paramIBinder)
    {
        super(paramIBinder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }
    
    @Override
    public String getAdvertisingId() throws RemoteException
    {
        Parcel paramParcel = newParcelWithToken();
        Parcel localParcel = transactAndRead(1, paramParcel);
        String result = localParcel.readString();
        // The caller owns the reply from transactAndRead, so it is recycled here after reading.
        localParcel.recycle();
        return result;
    }

    @Override
    public boolean setLimitAdTracking(boolean paramBoolean) throws RemoteException
    {
        Parcel paramParcel = newParcelWithToken();
        ParcelUtils.writeBoolean(paramParcel, paramBoolean);
        Parcel localParcel = transactAndRead(2, paramParcel);
        boolean result = ParcelUtils.readBoolean(localParcel);
        localParcel.recycle();
        return result;
    }
}
