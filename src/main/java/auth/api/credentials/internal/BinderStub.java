package auth.api.credentials.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Attaching the descriptor lets queryLocalInterface return this object to callers in the same
 * process.
 */
public class BinderStub extends Binder implements IInterface
{
    public BinderStub(String descriptor) {
        attachInterface(this, descriptor);
    }
    // Subclasses handle the incoming calls here.
    public boolean dispatchTransaction(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2) {
        throw null;
    }
    
    @Override
    public IBinder asBinder()  {
        return this;
    }

    @Override
    public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2) throws RemoteException {
        boolean bool = false;
        if (paramInt1 > 16777215) {
            bool = super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
        } else {
            paramParcel1.enforceInterface(getInterfaceDescriptor());
        }
        if (bool)  return true;
        return dispatchTransaction(paramInt1, paramParcel1, paramParcel2, paramInt2);
    }
}
