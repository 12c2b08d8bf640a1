/*
 * Declares the results a remote sign-in reports back: an account with a status, or a status alone
 * for revoke and sign-out.
 */
package app.signin.internal2;

import android.os.IInterface;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public interface ISignInCallbacks extends IInterface {

    void onSignIn(GoogleSignInAccount account, Status status);

    void onRevoke(Status status);

    public void onSignOut(Status status);
}
