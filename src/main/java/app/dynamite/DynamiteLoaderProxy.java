/*
 * Client-side Binder proxy for the dynamite loader interface named in the constructor. Each method
 * gets a request parcel from newRequestParcel, writes its arguments in a fixed order, and sends it
 * with transactForResult under its own transaction code. It then reads one value from the reply,
 * either an int or a binder wrapped back into an ObjectWrapper, and recycles the reply.
 */
package app.dynamite;

import app.dynamic.ObjectWrapper;
import ipc.binder.ParcelUtils;
import ipc.binder.RemoteProxy;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class DynamiteLoaderProxy extends RemoteProxy implements IInterface {

  public DynamiteLoaderProxy(IBinder remote) {
    // The descriptor string tells RemoteProxy which remote interface these transaction codes
    // belong to.
    super(remote, "com.google.android.gms.dynamite.IDynamiteLoader");
  }

  public final ObjectWrapper createModule(ObjectWrapper context, String name, int version) throws RemoteException {
    Parcel parcel = newRequestParcel();
    // The write order (context binder, name, version) must match the order the remote side reads
    // fields; reordering or changing a type breaks the call.
    ParcelUtils.writeStrongInterface(parcel, context);
    parcel.writeString(name);
    parcel.writeInt(version);
    // Code 2 selects the remote method; createModuleV2 sends the same argument layout under code
    // 4.
    Parcel reply = transactForResult(2, parcel);
    // The result is read before recycle, because the reply parcel must not be touched after it is
    // recycled.
    ObjectWrapper asInterface = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return asInterface;
  }

  public final int getModuleVersion(ObjectWrapper context, String name, boolean retry) throws RemoteException {
    Parcel parcel = newRequestParcel();
    ParcelUtils.writeStrongInterface(parcel, context);
    parcel.writeString(name);
    // The retry flag goes through ParcelUtils; getModuleVersionV2 sends this same layout under
    // code 5.
    ParcelUtils.writeBoolean(parcel, retry);
    Parcel reply = transactForResult(3, parcel);
    int readInt = reply.readInt();
    reply.recycle();
    return readInt;
  }

  public final int getModuleVersionV2(ObjectWrapper context, String name, boolean retry) throws RemoteException {
    Parcel parcel = newRequestParcel();
    ParcelUtils.writeStrongInterface(parcel, context);
    parcel.writeString(name);
    ParcelUtils.writeBoolean(parcel, retry);
    Parcel reply = transactForResult(5, parcel);
    int readInt = reply.readInt();
    reply.recycle();
    return readInt;
  }

  public final ObjectWrapper createModuleV2(ObjectWrapper context, String name, int version) throws RemoteException {
    Parcel parcel = newRequestParcel();
    ParcelUtils.writeStrongInterface(parcel, context);
    parcel.writeString(name);
    parcel.writeInt(version);
    Parcel reply = transactForResult(4, parcel);
    ObjectWrapper asInterface = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return asInterface;
  }

  public final int getVersion() throws RemoteException {
    // This call has no arguments, so the request carries only what newRequestParcel writes.
    Parcel reply = transactForResult(6, newRequestParcel());
    int readInt = reply.readInt();
    reply.recycle();
    return readInt;
  }

  public final ObjectWrapper createModuleWithDelay(ObjectWrapper context, String name, boolean retry, long waitMillis) throws RemoteException {
    Parcel parcel = newRequestParcel();
    ParcelUtils.writeStrongInterface(parcel, context);
    parcel.writeString(name);
    ParcelUtils.writeBoolean(parcel, retry);
    // waitMillis is written as a 64-bit long after the retry flag, unlike the int version field
    // the other create calls send.
    parcel.writeLong(waitMillis);
    Parcel reply = transactForResult(7, parcel);
    ObjectWrapper asInterface = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return asInterface;
  }

  public final ObjectWrapper createModuleWithFallback(ObjectWrapper context, String name, int version, ObjectWrapper dummyHandle) throws RemoteException {
    Parcel parcel = newRequestParcel();
    ParcelUtils.writeStrongInterface(parcel, context);
    parcel.writeString(name);
    parcel.writeInt(version);
    // A second binder follows the version, so this layout differs from createModule only by this
    // trailing handle and code 8.
    ParcelUtils.writeStrongInterface(parcel, dummyHandle);
    Parcel reply = transactForResult(8, parcel);
    ObjectWrapper asInterface = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return asInterface;
  }

}
