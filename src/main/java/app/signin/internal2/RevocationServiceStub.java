/*
 * Maps incoming binder transaction codes onto IRevocationService: code 1 revokes access and code 2
 * clears the default account, and neither reads arguments from the parcel.
 */
package app.signin.internal2;

import android.os.Parcel;

import auth.api.credentials.internal.BinderStub;

public abstract class RevocationServiceStub extends BinderStub implements IRevocationService {

    public RevocationServiceStub() {
        super("com.google.android.gms.auth.api.signin.internal.IRevocationService");
    }


    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1:
                revokeAccess();
                break;

            case 2:
                clearDefaultAccount();
                break;

            // Unknown codes return false, so the transaction counts as unhandled.
            default:
                return false;
        }
        return true;
    }
}
