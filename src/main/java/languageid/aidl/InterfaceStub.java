/*
 * Server-side base for binder interfaces. The constructor registers the object under a descriptor,
 * and onTransact routes each incoming call. The framework handler gets the first try at codes
 * above the user range, and user codes must carry a matching interface token. Both then pass to
 * handleTransaction, which subclasses override.
 */
package languageid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceStub extends Binder implements IInterface {
    public InterfaceStub(String descriptor) { attachInterface(this, descriptor); }

    @Override public IBinder asBinder() { return this; }

    public boolean handleTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        throw null;
    }

    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes above the last user call code go to the framework handler first.
        if (i > 16777215) {
            if (super.onTransact(i, parcel, parcel2, i2)) {
                return true;
            }
        } else {
            // Throws SecurityException if the parcel's interface token differs from the descriptor
            // registered in the constructor.
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        // Reached for user codes and for framework codes that super did not handle.
        return handleTransaction(i, parcel, parcel2, i2);
    }
}
