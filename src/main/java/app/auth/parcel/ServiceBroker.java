/*
 * Binder interface for requesting a service; the outcome goes to the supplied ServiceCallbacks.
 */
package app.auth.parcel;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.RecentlyNonNull;

public abstract interface ServiceBroker extends IInterface
{

    public abstract void getService(@RecentlyNonNull ServiceCallbacks callback, ClientParams request)
            throws RemoteException;
}
