/*
 * Runs the client's service-binding steps on the client's own looper thread, choosing the step by
 * msg.what. Message 3 starts authentication on the broker stub. Messages 1 and 2 both store the
 * answer in client.remoteService before acting on it. On success, client.state becomes 1 and
 * message 100 is posted to client.handler. Steps that cannot reach the stub call
 * client.retryConnect instead of failing.
 */
package app.connection.handler;

import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;

import ocs.base.ipc.ServiceBroker;
import ocs.base.model.MediaEngine;
import ocs.base.util.Logger2;

/**
 * The client's own handler for the steps of binding to the capability service: 3 authenticates a
 * freshly bound service, 1 and 2 carry the authentication answer, 4 is a rebind after an earlier
 * authentication, 5 runs the queued tasks once the answer was delivered.
 */
public final class LooperHandler extends Handler {
    public final ServiceConnectionClient client;

    public LooperHandler(ServiceConnectionClient client) {
        // Building on client.looper makes every step run on that one thread, in the order the
        // messages were sent.
        super(client.looper);
        this.client = client;
    }

    public static LooperHandler create(ServiceConnectionClient client) {
        return new LooperHandler(client);
    }

    @Override
    public final void handleMessage(Message msg) {
        String tag = ServiceConnectionClient.getTag();
        switch (msg.what) {
            case 1: {
                MediaEngine payload = (MediaEngine) msg.obj;
                client.remoteService = payload;
                // A null payload or a null result counts as code 0, so it is reported as an error:
                // for example 1001 goes on, while 0 or any other code goes to notifyAuthError.
                int code = payload != null && payload.getResult() != null ? payload.getResult().getErrorCode() : 0;
                if (code != 1001) {
                    client.notifyAuthError(code);
                    return;
                }
                // The client is marked as authenticated before the binder is fetched, so a failed
                // getService below does not undo it.
                client.state = 1;
                ServiceBroker stub = ServiceConnectionClient.getServiceStub(client);
                try {
                    if (stub != null) {
                        // A RemoteException here is only logged; message 100 is still posted, and
                        // the payload gets no new binder.
                        payload.setBinder(stub.getService(client.getClientPackage(), "1.0.1"));
                    }
                } catch (RemoteException e) {
                    Logger2.error(tag, "getService failed " + e);
                }
                // ensureHandler(null) makes sure client.handler exists before message 100 is
                // posted to it.
                client.ensureHandler(null);
                client.handler.sendEmptyMessage(100);
                return;
            }
            case 2:
                // An error response is built from arg1, so remoteService never keeps an earlier
                // payload after a failed answer.
                client.remoteService = ServiceConnectionClient.buildErrorResponse(msg.arg1);
                client.notifyAuthError(msg.arg1);
                return;
            case 3: {
                ServiceBroker stub = ServiceConnectionClient.getServiceStub(client);
                // With no stub there is nothing to authenticate against, so the connection is
                // retried.
                if (stub == null) {
                    client.retryConnect();
                    return;
                }
                try {
                    stub.authenticate(client.context.getPackageName(), client.getClientPackage(), new AuthCallback(client));
                } catch (RemoteException e) {
                    // A failed authenticate call is logged and also leads to a retry.
                    Logger2.error(tag, "authenticate failed " + e);
                    client.retryConnect();
                }
                return;
            }
            case 4:
                client.onReconnectSucceeded();
                return;
            case 5:
                // Queued tasks run before disconnectQuietly is called.
                client.drainTaskQueue();
                client.disconnectQuietly();
                return;
            default:
                Logger2.debug(tag, "unknown message " + msg.what);
        }
    }
}
