/*
 * Service-side Binder base that checks the interface token and forwards calls to
 * dispatchTransaction, which subclasses override; the default implementation handles nothing.
 */
package ipc.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteStub extends Binder implements IInterface {
    public RemoteStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(
            int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        boolean result;
        // Codes up to IBinder.LAST_CALL_TRANSACTION are interface calls and must carry this
        // descriptor. Higher codes go to Binder's own handling first, and dispatchTransaction
        // still runs if that returns false.
        if (code <= 0xffffff) {
            parcel.enforceInterface(getInterfaceDescriptor());
            result = false;
        } else {
            result = super.onTransact(code, parcel, reply, flags);
        }
        return result || dispatchTransaction(code, parcel, reply, flags);
    }

    public boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        return false;
    }
}
