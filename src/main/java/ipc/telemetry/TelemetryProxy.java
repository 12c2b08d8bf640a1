/*
 * Client side of a telemetry Binder interface offering one-way and blocking calls; each request
 * should start with newRequestParcel so that the interface token comes before the arguments.
 */
package ipc.telemetry;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class TelemetryProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public TelemetryProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    /**
     * Any failure, including a checked RemoteException, is rethrown unchanged through sneakyThrow,
     * so this method declares no exceptions; the data parcel is recycled first either way.
     */
    public final void transactOneway(int method, Parcel data) {
        try {
            try {
                remote.transact(method, data, null, IBinder.FLAG_ONEWAY);
            } finally {
                data.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void transactForResult(int method, Parcel data) throws RemoteException {
        // Only the exception status is read from the reply, which is recycled before return, so no
        // result data reaches the caller.
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(method, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }


    public final Parcel newRequestParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
