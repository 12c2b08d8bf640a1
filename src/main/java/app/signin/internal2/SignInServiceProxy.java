/*
 * Client-side binder proxy for the sign-in service. Each call starts a parcel from
 * newParcelWithToken, writes the callbacks binder and then the options, and sends the parcel with
 * transactVoid. Interactive sign-in uses code 103 and silent sign-in uses code 102. The service
 * must read the arguments in this same order.
 */
package app.signin.internal2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import auth.api.credentials.internal.BinderProxy;
import ipc.binder.ParcelUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class SignInServiceProxy extends BinderProxy implements ISignInService {

    public SignInServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.auth.api.signin.internal.ISignInService");
    }

    @Override
    public final void signIn(ISignInCallbacks callbacks, GoogleSignInOptions options) throws RemoteException {
        Parcel data = newParcelWithToken();
        ParcelUtils.writeInterface(data, callbacks);
        ParcelUtils.writeParcelable(data, options);
        this.transactVoid(103, data);
    }

    @Override
    public final void silentSignIn(ISignInCallbacks callbacks, GoogleSignInOptions options) throws RemoteException {
        Parcel data = newParcelWithToken();
        ParcelUtils.writeInterface(data, callbacks);
        ParcelUtils.writeParcelable(data, options);
        this.transactVoid(102, data);
    }


}
