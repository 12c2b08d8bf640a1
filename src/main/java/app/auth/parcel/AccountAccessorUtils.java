package app.auth.parcel;

import android.accounts.Account;
import android.os.Binder;
import android.os.RemoteException;
import android.util.Log;

/**
 * Reads the account from an accessor under this process's identity; null when there is no
 * accessor or the remote call fails.
 */
public final class AccountAccessorUtils {
    private AccountAccessorUtils() {}

    public static Account getAccount(AccountAccessor accessor) {
        if (accessor == null) {
            return null;
        }
        long identity = Binder.clearCallingIdentity();
        try {
            return accessor.getAccount();
        } catch (RemoteException e) {
            Log.w("AccountAccessor", "Remote account accessor probably died");
            return null;
        } finally {
            Binder.restoreCallingIdentity(identity);
        }
    }
}
