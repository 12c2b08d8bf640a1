/*
 * Unpacks incoming sign-in callback transactions and forwards them to the ISignInCallbacks methods
 * that a subclass implements. Code 101 carries an account and then a status. Codes 102 and 103
 * carry only a status, for revoke and sign-out.
 */
package app.signin.internal2;

import android.os.Parcel;

import auth.api.credentials.internal.BinderStub;
import ipc.binder.ParcelUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public abstract class SignInCallbacksStub2 extends BinderStub implements ISignInCallbacks {

    public SignInCallbacksStub2() {
        super("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 101:
                // Arguments are read in the order the sender wrote them: account first, then
                // status.
                this.onSignIn(ParcelUtils.readParcelable(data, GoogleSignInAccount.CREATOR), ParcelUtils.readParcelable(data, Status.CREATOR));
                // The sign-in transaction replies like the other callbacks.
                break;
            case 102:
                this.onRevoke(ParcelUtils.readParcelable(data, Status.CREATOR));
                break;
            case 103:
                this.onSignOut(ParcelUtils.readParcelable(data, Status.CREATOR));
                break;
            default:
                return false;
        }

        // Reached only for handled codes, so each of them answers with an empty no-exception
        // reply.
        reply.writeNoException();
        return true;
    }

}
