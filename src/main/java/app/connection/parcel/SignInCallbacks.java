/*
 * Callback interface through which a sign-in result arrives as a ConnectionResultParcel.
 */
package app.connection.parcel;

import android.os.IInterface;

public interface SignInCallbacks extends IInterface {
    void onSignInResult(ConnectionResultParcel connectionResult);
}
