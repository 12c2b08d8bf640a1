/*
 * Client-side binder proxy for the sign-in service. sendSignInRequest packs a SignInPayload and a
 * callbacks interface into a request parcel and sends it as transaction 12.
 */
package app.connection.parcel;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.binder.ParcelUtils;
import ipc.telemetry.TelemetryProxy;

public final class SignInServiceProxy extends TelemetryProxy implements IInterface {
    public SignInServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.signin.internal.ISignInService");
    }

    public final void sendSignInRequest(SignInPayload payload, SignInCallbacks callbacks)
            throws RemoteException {
        Parcel parcel = newRequestParcel();
        // The payload is written before the callbacks interface, and that order is the argument
        // layout of transaction 12.
        ParcelUtils.writeParcelable(parcel, payload);
        ParcelUtils.writeInterface(parcel, callbacks);
        transactForResult(12, parcel);
    }
}
