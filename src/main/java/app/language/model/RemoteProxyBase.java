/*
 * Client-side Binder proxy. A caller takes a Parcel from obtainParcelWithToken, writes its
 * arguments and passes the Parcel to a transact helper. The helper sends it synchronously (flags
 * 0) under the given code. Both helpers recycle the request Parcel in every case.
 */
package app.language.model;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxyBase implements IInterface {
    public final IBinder binder;
    public final String interfaceDescriptor;

    public RemoteProxyBase(IBinder binder, String str) {
        this.binder = binder;
        this.interfaceDescriptor = str;
    }

    public final Parcel obtainParcelWithToken() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.interfaceDescriptor);
        return obtain;
    }

    public final Parcel transactAndReadReply(int i, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.binder.transact(i, parcel, obtain, 0);
            // readException rethrows any exception the remote side wrote into the reply, so
            // failures surface before results are read.
            obtain.readException();
            return obtain;
        } catch (RuntimeException | RemoteException e) {
            // On failure the reply is recycled here. On success the caller owns the returned reply
            // and must recycle it.
            obtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    public final void transactAndRecycle(int i, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.binder.transact(i, parcel, obtain, 0);
            obtain.readException();
        } finally {
            parcel.recycle();
            obtain.recycle();
        }
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.binder;
    }
}
