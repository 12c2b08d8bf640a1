/*
 * Binder interface for two remote calls: a wrapped certificate object and its int size.
 */
package app.auth.parcel;

import app.dynamic.ObjectWrapper;

import android.os.IInterface;
import android.os.RemoteException;

public interface ICertData extends IInterface {
    ObjectWrapper getCertData() throws RemoteException;

    int getCertSize() throws RemoteException;
}
