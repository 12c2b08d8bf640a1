/*
 * Binder interface that hands out one Account. Stub.asInterface turns a raw IBinder into this
 * interface: a null binder gives null, an in-process object that implements AccountAccessor is
 * returned as is, and any other binder is wrapped in an AccountAccessorProxy.
 */
package app.auth.parcel;

import android.accounts.Account;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.RecentlyNonNull;

import ipc.binder.RemoteStub;

public abstract interface AccountAccessor extends IInterface
{
    @RecentlyNonNull
    public abstract Account getAccount()
            throws RemoteException;

    public static abstract class Stub extends RemoteStub
            implements AccountAccessor
    {
        @RecentlyNonNull
        public static AccountAccessor asInterface(@RecentlyNonNull IBinder binder)
        {
            if (binder == null) {
                return null;
            }
            // queryLocalInterface returns an object only for a binder living in this process that
            // was registered under this exact descriptor string.
            IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
            if ((iInterface instanceof AccountAccessor)) {
                return (AccountAccessor) iInterface;
            }
            return new AccountAccessorProxy(binder);
        }

        protected Stub() {
            super(null);
        }
    }
}
