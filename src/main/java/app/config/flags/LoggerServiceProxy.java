/*
 * Sends a callbacks binder and an event parcelable to the logger service as one transaction. The
 * interface descriptor is passed to the base class.
 */
package app.config.flags;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.parcel.LogEventParcelable;
import ipc.binder.ParcelUtils;

/** Client side of the clearcut logger service binder. */
public final class LoggerServiceProxy extends FlagServiceProxy implements ClearcutRequestHandler {
    public LoggerServiceProxy(IBinder remote) {
        super(remote, "com.google.android.gms.clearcut.internal.IClearcutLoggerService");
    }

    @Override
    public void onRequest(ClearcutLoggerCallbacks callbacks, LogEventParcelable parcelable) throws RemoteException {
        Parcel data = newRequestParcel();
        // The callbacks are written first and the event second. The service side must read them in
        // this order. The call goes out with transaction code 1.
        ParcelUtils.writeStrongInterface(data, callbacks);
        ParcelUtils.writeParcelable(data, parcelable);
        transactOneway(1, data);
    }
}
