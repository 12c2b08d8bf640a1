/*
 * Sends one-way Binder calls to a remote service: newRequestParcel starts a request with the
 * interface token, and transactOneway sends it without waiting for a reply.
 */
package app.config.flags;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class FlagServiceProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public FlagServiceProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public final Parcel newRequestParcel() {
        Parcel data = Parcel.obtain();
        // The token lets the receiving stub's enforceInterface accept the call.
        data.writeInterfaceToken(descriptor);
        return data;
    }

    public final void transactOneway(int method, Parcel data) throws RemoteException {
        try {
            // The data parcel is recycled even if transact throws, so callers must not use it
            // afterwards.
            remote.transact(method, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
