/*
 * Declares the binder-facing contract for revoking access and for clearing the default account.
 */
package app.signin.internal2;

import android.os.IInterface;

public interface IRevocationService extends IInterface {

    void clearDefaultAccount();

    void revokeAccess();
}
