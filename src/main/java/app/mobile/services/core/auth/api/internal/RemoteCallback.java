package app.mobile.services.core.auth.api.internal;

import android.os.RemoteException;

/**
 * The body of a remote call: runs on the connected client and completes the task source.
 */
public interface RemoteCallback<A, R> {
    void accept(A client, R source) throws RemoteException;
}
