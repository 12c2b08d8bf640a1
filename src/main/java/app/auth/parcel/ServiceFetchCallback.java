/*
 * Passes each service answer to client.postInitialization, tagged with the generation captured at
 * construction, and then nulls client so that a second answer fails the null check.
 * onServiceResolved first stores the connection response on the client and then takes the same
 * path with its extras. onStatus only logs.
 */
package app.auth.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

/**
 * Callbacks handed to the broker with one service request; the answer is posted to the client
 * with the generation the request was made under. Answers only once.
 */
public final class ServiceFetchCallback extends CallbacksStub {
    public BaseServiceClient client;
    public final int generation;

    public ServiceFetchCallback(BaseServiceClient client, int generation) {
        this.client = client;
        this.generation = generation;
    }

    @Override
    public final void onStatus(int statusCode, Bundle data) {
        Log.wtf("GmsClient", "received deprecated onAccountValidationComplete callback, ignoring", new Exception());
    }

    @Override
    public final void onServiceConnected(int statusCode, IBinder service, Bundle data) {
        Preconditions.checkNotNull(client, "onPostInitComplete can be called only once per call to getRemoteService");
        client.postInitialization(statusCode, service, data, generation);
        // Clearing the reference enforces single delivery and drops this callback's hold on the
        // client.
        client = null;
    }

    @Override
    public final void onServiceResolved(int statusCode, IBinder service, ConnectionResponse2 connInfo) {
        Preconditions.checkNotNull(client, "onPostInitCompleteWithConnectionInfo can be called only once per call togetRemoteService");
        Preconditions.checkNotNull(connInfo);
        BaseServiceClient.setConnectionResponse(client, connInfo);
        onServiceConnected(statusCode, service, connInfo.extras);
    }
}
