/*
 * Declares silent and interactive sign-in calls; each passes the callbacks that will receive the
 * result and the options to use.
 */
package app.signin.internal2;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public interface ISignInService extends IInterface {

    void silentSignIn(ISignInCallbacks callbacks, GoogleSignInOptions options) throws RemoteException;

    void signIn(ISignInCallbacks callbacks, GoogleSignInOptions options) throws RemoteException;
}
