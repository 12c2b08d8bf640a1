/*
 * Receives incoming binder transactions under a fixed interface descriptor. It reads each call's
 * arguments from the Parcel and hands them to the ServiceCallbacks methods that a concrete
 * subclass supplies.
 */
package app.auth.parcel;

import ipc.binder.ParcelUtils;
import ipc.binder.RemoteStub;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class CallbacksStub extends RemoteStub implements ServiceCallbacks {
   public CallbacksStub() {
      super("com.google.android.gms.common.internal.IGmsCallbacks");
   }

   @Override
   public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Arguments are read in the order the sender wrote them, so reordering any read shifts every
      // later value.
      switch(code) {
      case 1:
         int statusCode = data.readInt();
         IBinder binder = data.readStrongBinder();
         Bundle bundle = ParcelUtils.readParcelable(data, Bundle.CREATOR);
         this.onServiceConnected(statusCode, binder, bundle);
         break;
      case 2:
         int status = data.readInt();
         Bundle statusBundle = ParcelUtils.readParcelable(data, Bundle.CREATOR);
         this.onStatus(status, statusBundle);
         break;
      case 3:
         this.onServiceResolved(
                 data.readInt(),
                 data.readStrongBinder(),
                 ParcelUtils.readParcelable(data, ConnectionResponse2.CREATOR)
         );
         break;
      // Unrecognised codes return false without writing anything to the reply.
      default:
         return false;
      }

      // Only handled codes reach this point, so the reply records that no exception occurred.
      reply.writeNoException();
      return true;
   }
}
