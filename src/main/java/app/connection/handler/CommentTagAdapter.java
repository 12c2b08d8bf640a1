/*
 * Maps each API facade to one client, created and connected on its first register call.
 * setCallback, submit and isRegistered find the client under the instance lock. submit hands tasks
 * to the client outside that lock. An API that was never registered is logged and ignored.
 */
package app.connection.handler;

import android.content.Context;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

import ocs.base.model2.ClientInfo;
import ocs.base.util.Logger2;

/**
 * Keeps one connected client per API facade: the facade registers on creation, its callbacks and
 * tasks then go to that client.
 */
public final class CommentTagAdapter {
    /**
     * Set lazily by getInstance. The static submit requires it to be set first, since
     * synchronizing on a null instance throws NullPointerException.
     */
    public static CommentTagAdapter instance;
    public final Context context;
    public final Map<Api<?, ?>, ConnectableClient> clients = new HashMap<>();

    public CommentTagAdapter(Context context) {
        // Keeps the application context so the process-wide instance does not hold on to an
        // Activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized CommentTagAdapter getInstance(Context context) {
        if (instance == null) {
            instance = new CommentTagAdapter(context);
        }
        return instance;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public final synchronized void register(Api<?, ?> api, ClientInfo clientInfo) {
        // A repeat register for the same API returns early, so the first ClientInfo stays in
        // effect.
        if (clients.containsKey(api)) {
            return;
        }
        ConnectableClient client = new ColorClientImpl(context, api.getApi(), (ApiClientBuilder.ApiOptions) api.apiOptions, clientInfo);
        clients.put(api, client);
        // connect is called while the lock is held, so other callers wait until it returns.
        client.connect();
    }

    public final synchronized void setCallback(Api<?, ?> api, ConnectionListener listener, Handler handler) {
        ConnectableClient client = clients.get(api);
        if (client == null) {
            Logger2.error("ColorApiManager", "setCallback: api not registered");
            return;
        }
        client.authenticate(listener, handler);
    }

    public static <T> void submit(Api<?, ?> api, TaskListenerHolder<T> holder) {
        ConnectableClient client;
        // The lock covers only the lookup, so enqueueTask runs without blocking other
        // registrations.
        synchronized (instance) {
            client = instance.clients.get(api);
        }
        if (client == null) {
            Logger2.error("ColorApiManager", "submit: api not registered");
            return;
        }
        client.enqueueTask(holder);
    }

    public static boolean isRegistered(Api<?, ?> api) {
        // Returns false before any getInstance call instead of touching a null instance.
        if (instance == null) {
            return false;
        }
        synchronized (instance) {
            return instance.clients.containsKey(api);
        }
    }
}
