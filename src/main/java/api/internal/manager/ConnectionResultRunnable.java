package api.internal.manager;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

import api.Api;

/**
 * Handles a client's connection progress on the manager's thread: on success the client asks the
 * broker for its service (after sign-in when it needs one); on failure the record is told.
 */
public final class ConnectionResultRunnable implements Runnable {
    public final ApiManagerCallbacks callbacks;
    public final ConnectionResult result;

    public ConnectionResultRunnable(ApiManagerCallbacks callbacks, ConnectionResult result) {
        this.callbacks = callbacks;
        this.result = result;
    }

    @Override
    public final void run() {
        ClientRecord<?> record = (ClientRecord<?>) ApiManager.getClientRecords(callbacks.apiManager)
                .get(ApiManagerCallbacks.getApiKey(callbacks));
        if (record == null) {
            return;
        }
        if (!result.isSuccess()) {
            record.onSignInFailed(result);
            return;
        }
        ApiManagerCallbacks.markSignedIn(callbacks, true);
        Api.Client client = ApiManagerCallbacks.getClient(callbacks);
        if (client.requiresSignIn()) {
            ApiManagerCallbacks.deliverAuthorization(callbacks);
            return;
        }
        try {
            client.setAccountAccessor(null, client.getRequiredScopes());
        } catch (SecurityException e) {
            Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
            client.disconnect("Failed to get service from broker.");
            record.onSignInFailed(new ConnectionResult(10));
        }
    }
}
