/*
 * Sends transaction 2 with a fresh request parcel and reads the accessor's Account from the reply.
 */
package app.auth.parcel;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.binder.ParcelUtils;
import ipc.binder.RemoteProxy;

/**
 * Client side of the account accessor binder: transaction 2 answers the account.
 */
public final class AccountAccessorProxy extends RemoteProxy implements AccountAccessor {
    public AccountAccessorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.IAccountAccessor");
    }

    @Override
    public final Account getAccount() throws RemoteException {
        Parcel reply = transactForResult(2, newRequestParcel());
        Account account = ParcelUtils.readParcelable(reply, Account.CREATOR);
        // The Account is read out first, because the reply parcel must not be read again once
        // recycled.
        reply.recycle();
        return account;
    }
}
