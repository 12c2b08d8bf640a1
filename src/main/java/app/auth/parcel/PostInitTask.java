/*
 * Extends PendingResultTask with a binder check as its success test and listener-plus-client
 * reporting as its failure path. Any false return from isResolutionAvailable leaves the client's
 * state untouched. A true return means the client now holds the service interface, has no stored
 * error and has called onConnected.
 */
package app.auth.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

/**
 * The service binder the broker handed back: checked against the client's descriptor, turned into
 * the service interface, and the client moved to connected (state 4).
 */
public final class PostInitTask extends PendingResultTask {
    public final IBinder service;

    public PostInitTask(BaseServiceClient client, int statusCode, IBinder service, Bundle extras) {
        super(client, statusCode, extras);
        this.service = service;
    }

    @Override
    public final boolean isResolutionAvailable() {
        String descriptor;
        try {
            IBinder binder = this.service;
            // A null binder throws NullPointerException here, because only RemoteException is
            // caught.
            Preconditions.checkNotNull(binder);
            descriptor = binder.getInterfaceDescriptor();
        } catch (RemoteException e) {
            Log.w("GmsClient", "service probably died");
            return false;
        }
        // The binder must report exactly the descriptor this client expects before
        // createServiceInterface is allowed to wrap it.
        if (!client.getServiceDescriptor().equals(descriptor)) {
            Log.w("GmsClient", "service descriptor mismatch: " + client.getServiceDescriptor() + " vs. " + descriptor);
            return false;
        }
        IInterface serviceInterface = client.createServiceInterface(this.service);
        // The move to 4 is tried from state 2 and then from 3, so it succeeds only while the
        // client is still in one of those; after a disconnect it returns false.
        if (serviceInterface == null || !(BaseServiceClient.setStateIfCurrent(client, 2, 4, serviceInterface)
                || BaseServiceClient.setStateIfCurrent(client, 3, 4, serviceInterface))) {
            return false;
        }
        BaseServiceClient.setLastError(client, null);
        BaseServiceClient.BaseConnectionCallbacks callbacks = BaseServiceClient.getConnectionCallbacks(client);
        if (callbacks != null) {
            callbacks.onConnected(null);
        }
        return true;
    }

    @Override
    public final void finishWith(ConnectionResult result) {
        // The failure listener is optional; the client's onConnectionError runs either way.
        BaseServiceClient.ConnectionFailureListener listener = BaseServiceClient.getConnectionFailureListener(client);
        if (listener != null) {
            listener.onConnectionFailed(result);
        }
        client.onConnectionError(result);
    }
}
