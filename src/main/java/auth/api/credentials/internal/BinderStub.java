/*
 * Base for service-side binder objects: the constructor registers this object as the local
 * interface for its descriptor, and onTransact routes incoming calls to dispatchTransaction.
 */
package auth.api.credentials.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface
{
    public BinderStub(String descriptor) {
        attachInterface(this, descriptor);
    }
    // Subclasses handle the incoming calls here.
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        throw null;
    }
    
    @Override
    public IBinder asBinder()  {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean bool = false;
        // Codes above LAST_CALL_TRANSACTION are system transactions handled by Binder; any user
        // code first has the caller's interface token checked against this stub's descriptor,
        // which throws on a mismatch.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            bool = super.onTransact(code, data, reply, flags);
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        if (bool)  return true;
        // Reached for every user code and for system codes that Binder did not handle.
        return dispatchTransaction(code, data, reply, flags);
    }
}
