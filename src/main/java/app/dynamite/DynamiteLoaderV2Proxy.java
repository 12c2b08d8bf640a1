/*
 * Client-side Binder proxy for a second loader interface. It offers two create calls that build
 * identical requests: a context binder, the module name, a version int and a trailing cursor
 * binder. The calls differ only in the transaction code they send, and each returns the reply's
 * binder as an ObjectWrapper.
 */
package app.dynamite;

import app.dynamic.ObjectWrapper;
import ipc.binder.ParcelUtils;
import ipc.binder.RemoteProxy;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class DynamiteLoaderV2Proxy extends RemoteProxy implements IInterface {

  public DynamiteLoaderV2Proxy(IBinder remote) {
    super(remote, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
  }

  public final ObjectWrapper createModule(ObjectWrapper context, String name, int version, ObjectWrapper cursor) throws RemoteException {
    Parcel parcel = newRequestParcel();
    ParcelUtils.writeStrongInterface(parcel, context);
    parcel.writeString(name);
    parcel.writeInt(version);
    // The cursor handle is written last; the remote side reads it after the version.
    ParcelUtils.writeStrongInterface(parcel, cursor);
    Parcel reply = transactForResult(2, parcel);
    ObjectWrapper asInterface = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return asInterface;
  }

  public final ObjectWrapper createModuleFallback(ObjectWrapper context, String name, int version, ObjectWrapper cursor) throws RemoteException {
    Parcel parcel = newRequestParcel();
    ParcelUtils.writeStrongInterface(parcel, context);
    parcel.writeString(name);
    parcel.writeInt(version);
    ParcelUtils.writeStrongInterface(parcel, cursor);
    // Code 3 is the only difference from createModule, which uses code 2.
    Parcel reply = transactForResult(3, parcel);
    ObjectWrapper asInterface = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return asInterface;
  }

}
