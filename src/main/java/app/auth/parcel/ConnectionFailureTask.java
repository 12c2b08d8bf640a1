/*
 * Handler task holding a connection status for one client. isResolutionAvailable reports success
 * to the client's progress callbacks. finishWith either retries through handleServiceUnavailable
 * or passes the failure to those callbacks and onConnectionError.
 */
package app.auth.parcel;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionFailureTask
        extends PendingResultTask {

    public ConnectionFailureTask(BaseServiceClient client, int status, Bundle data) {
        super(client, status, null);
        this.client = client;
    }

    public final BaseServiceClient client;

    @Override
    public final boolean isResolutionAvailable() {
        client.connectionProgressCallbacks.onResult(ConnectionResult.RESULT_SUCCESS);

        return true;
    }

    @Override
    public final void finishWith(ConnectionResult result) {
        // In state 3, handleServiceUnavailable sets forceUnbind, which makes
        // isServiceClassAvailable false on the next pass here.
        if (client.requiresGooglePlayServices() && BaseServiceClient.isServiceClassAvailable(client)) {
            BaseServiceClient.handleServiceUnavailable(client, 16);
            return;
        }
        client.connectionProgressCallbacks.onResult(result);
        client.onConnectionError(result);
    }
}
