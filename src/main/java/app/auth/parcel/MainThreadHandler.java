/*
 * Runs on the client's looper and dispatches its connection messages. Stale or out-of-place
 * messages are released, errors are recorded and reported, a lost connection moves the state to 5
 * and then back to 1, and task messages call deliver on the PendingRequest they carry. Client
 * state changes go only through BaseServiceClient's static helpers.
 */
package app.auth.parcel;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.common.ConnectionResult;

/**
 * The client's handler. Messages carry the client generation in arg1; a message from an older
 * generation only releases its task. 1 and 7 deliver a task, 4 and 5 report the service as
 * unavailable, 6 reports a lost connection.
 */
public final class MainThreadHandler extends Handler {
    public final BaseServiceClient client;

    public MainThreadHandler(BaseServiceClient client, Looper looper) {
        super(looper);
        this.client = client;
    }

    @Override
    public final void handleMessage(Message msg) {
        // A message whose arg1 no longer matches the client's current generation is stale; release
        // lets its PendingRequest clean up and leave the pending list instead of running.
        if (client.generation.get() != msg.arg1) {
            release(msg);
            return;
        }
        int what = msg.what;
        // Task-delivery and unavailability messages are only acted on while isConnecting() is
        // true; otherwise they are released unrun.
        if ((what == 1 || what == 7 || what == 4 || what == 5) && !client.isConnecting()) {
            release(msg);
            return;
        }
        switch (what) {
            case 4:
                // arg2 holds the status code; it is stored as the last error so that the case-5
                // path below reports it.
                BaseServiceClient.setLastError(client, new ConnectionResult(msg.arg2));
                // A service class in this process may still be bound through its local action.
                if (BaseServiceClient.isServiceClassAvailable(client)) {
                    BaseServiceClient.resetState(client, 3, null);
                    return;
                }
                // fall through
            case 5: {
                ConnectionResult lastError = BaseServiceClient.getLastError(client);
                // With no stored error, for example a bare code-5 message, a ConnectionResult with
                // code 8 is reported instead.
                ConnectionResult result = lastError != null ? lastError : new ConnectionResult(8);
                client.connectionProgressCallbacks.onResult(result);
                client.onConnectionError(result);
                return;
            }
            case 6: {
                // Setting 5 before the callbacks and moving to 1 only if the state is still 5
                // means a state change made by a callback is not overwritten.
                BaseServiceClient.resetState(client, 5, null);
                BaseServiceClient.BaseConnectionCallbacks callbacks = BaseServiceClient.getConnectionCallbacks(client);
                if (callbacks != null) {
                    callbacks.onConnectionSuspended(msg.arg2);
                }
                client.onConnectionSuspended(msg.arg2);
                BaseServiceClient.setStateIfCurrent(client, 5, 1, null);
                return;
            }
            case 1:
            case 7:
                ((PendingRequest<?>) msg.obj).deliver();
                return;
            default:
                android.util.Log.wtf("GmsClient", "Don't know how to handle message: " + what, new Exception());
        }
    }

    /**
     * Messages without a PendingRequest payload are ignored. For a request, onRelease lets the
     * subclass clean up, and unregister drops its listener and removes it from the client's
     * pending list.
     */
    public static void release(Message msg) {
        if (msg.obj instanceof PendingRequest) {
            PendingRequest<?> request = (PendingRequest<?>) msg.obj;
            request.onRelease();
            request.unregister();
        }
    }
}
