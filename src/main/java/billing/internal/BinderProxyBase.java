/*
 * Holds a remote binder and its interface descriptor, and supplies the two steps every proxy call
 * uses. createRequestParcel starts a request carrying the token, and transactAndReadReply sends it
 * and returns the reply to the caller.
 */
package billing.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxyBase implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public BinderProxyBase(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    public final Parcel createRequestParcel() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    public final Parcel transactAndReadReply(int transactionCode, Parcel request) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.binder.transact(transactionCode, request, obtain, 0);
            // Rethrows any exception the service wrote into the reply; the catch below then
            // recycles the reply. On success, callers receive a reply already positioned past this
            // header.
            obtain.readException();
            return obtain;
        } catch (RuntimeException | RemoteException e) {
            obtain.recycle();
            throw e;
        } finally {
            // The request is recycled on every path, so callers must not touch it after this call.
            // On success the reply belongs to the caller, who must recycle it.
            request.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return this.binder;
    }
}
