package auth.api.credentials.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of a binder interface. Requests start with the token from newParcelWithToken.
 */
public class BinderProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;
    
    public BinderProxy(IBinder paramIBinder, String paramString) {
        this.remote = paramIBinder;
        this.descriptor = paramString;
    }
    public final Parcel newParcelWithToken() {
        Parcel localParcel = Parcel.obtain();
        localParcel.writeInterfaceToken(this.descriptor);
        return localParcel;
    }
    /**
     * Use this for calls without a result. Both parcels are recycled even when transact or
     * readException throws.
     */
    public final void transactVoid(int paramInt, Parcel paramParcel) throws RemoteException {
        Parcel localParcel = Parcel.obtain();
        try {
            this.remote.transact(paramInt, paramParcel, localParcel, 0);
            localParcel.readException();
        } finally {
            paramParcel.recycle();
            localParcel.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }
}
