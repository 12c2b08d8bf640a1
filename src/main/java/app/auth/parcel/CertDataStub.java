/*
 * Server side of ICertData: routes incoming binder transaction codes to getCertData and
 * getCertSize, which a subclass implements, and writes their results to the reply.
 */
package app.auth.parcel;

import app.dynamic.ObjectWrapper;
import ipc.binder.ParcelUtils;
import ipc.binder.RemoteStub;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class CertDataStub extends RemoteStub implements ICertData {
    public CertDataStub() {
        super("com.google.android.gms.common.internal.ICertData");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel in, Parcel out, int flags) throws RemoteException {
        if (code == 1) {
            ObjectWrapper certData = getCertData();
            // writeNoException goes first so the caller can read the status header before the
            // result.
            out.writeNoException();
            ParcelUtils.writeStrongInterface(out, certData);
            return true;
        }
        if (code != 2) {
            return false;
        }
        int certSize = getCertSize();
        out.writeNoException();
        out.writeInt(certSize);
        return true;
    }
}
