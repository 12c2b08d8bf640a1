/*
 * Service-side telemetry Binder that verifies the interface descriptor and routes calls to
 * dispatchTransaction, which subclasses override.
 */
package ipc.telemetry;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class TelemetryStub extends Binder implements IInterface {
    public TelemetryStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(
            int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        final boolean result;
        // Codes up to IBinder.LAST_CALL_TRANSACTION must carry the descriptor; larger codes get
        // Binder's default handling first, and fall through to dispatchTransaction when that
        // returns false.
        if (code <= 0xffffff) {
            data.enforceInterface(getInterfaceDescriptor());
            result = false;
        } else {
            result = super.onTransact(code, data, reply, flags);
        }
        return result || dispatchTransaction(code, data, reply, flags);
    }

    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        throw null;
    }
}
