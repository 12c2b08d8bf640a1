/*
 * Client side of a Binder interface that sends synchronous calls and returns the reply parcel to
 * the caller.
 */
package ipc.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public RemoteProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    /** Returns a new parcel that can be sent with {@link #transactForResult}. */
    public final Parcel newRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    /**
     * Makes a blocking call, and readException rethrows any exception the remote side wrote. The
     * request is always recycled, while the reply is recycled only on failure. On success the
     * caller owns the returned reply and must recycle it.
     */
    public final Parcel transactForResult(int method, Parcel parcel)
            throws RemoteException {
        Parcel response = Parcel.obtain();
        try {
            remote.transact(method, parcel, response, 0);
            response.readException();
        } catch (RuntimeException | RemoteException e) {
            response.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
        return response;
    }
}
