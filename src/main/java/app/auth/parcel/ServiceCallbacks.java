/*
 * Binder callback interface through which a broker answers a service request: a bare status with a
 * bundle, a connected service binder with a bundle, or a resolved binder with connection info.
 */
package app.auth.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.RecentlyNonNull;

public abstract interface ServiceCallbacks extends IInterface
{
    public abstract void onStatus(int statusCode, @RecentlyNonNull Bundle data)
            throws RemoteException;

    public abstract void onServiceConnected(int statusCode, @RecentlyNonNull IBinder service, @RecentlyNonNull Bundle data)
            throws RemoteException;

    public abstract void onServiceResolved(int statusCode, IBinder service, ConnectionResponse2 connInfo)
            throws RemoteException;

}
