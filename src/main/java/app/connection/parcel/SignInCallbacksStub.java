/*
 * Receives binder transactions for the sign-in callbacks descriptor and decodes each one by its
 * transaction code. Only code 8 reaches onSignInResult, which subclasses implement.
 */
package app.connection.parcel;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

import ipc.binder.ParcelUtils;
import ipc.telemetry.TelemetryStub;

public abstract class SignInCallbacksStub extends TelemetryStub implements SignInCallbacks {
    public SignInCallbacksStub() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) {
        // Codes 3, 4, 6, 7 and 9 read their arguments in the order the sender wrote them and reply
        // without calling a callback. For code 3 that order is a ConnectionResult followed by a
        // SignInResponse, and for code 7 a Status followed by an account.
        if (code == 3) {
            ConnectionResult connectionResult = ParcelUtils.readParcelable(parcel, ConnectionResult.CREATOR);
            SignInResponse signInResponse = ParcelUtils.readParcelable(parcel, SignInResponse.CREATOR);
        } else if (code == 4) {
            Status status = ParcelUtils.readParcelable(parcel, Status.CREATOR);
        } else if (code == 6) {
            Status status = ParcelUtils.readParcelable(parcel, Status.CREATOR);
        } else if (code == 7) {
            Status status = ParcelUtils.readParcelable(parcel, Status.CREATOR);
            GoogleSignInAccount googleSignInAccount = ParcelUtils.readParcelable(parcel, GoogleSignInAccount.CREATOR);
        } else if (code == 8) {
            onSignInResult(ParcelUtils.readParcelable(parcel, ConnectionResultParcel.CREATOR));
        } else {
            // Any code outside 3, 4, 6, 7, 8 and 9 returns false here, with reply left unwritten.
            if (code != 9) {
                return false;
            }
            ScopeListResponse scopeListResponse = ParcelUtils.readParcelable(parcel, ScopeListResponse.CREATOR);
        }
        // Every handled code ends here, so its reply starts with a no-exception marker.
        reply.writeNoException();
        return true;
    }
}
