/*
 * Keeps one ServiceConnector per distinct ConnectionOptions in a map that also serves as the lock
 * for every change. bindService reuses or creates a connector and adds the caller's connection.
 * unbindService removes it and, once none remain, posts a delayed message 0. handleMessage runs on
 * the main looper: message 0 drops an idle connector, and message 1 handles one still waiting for
 * its bind callback.
 */
package app.auth.parcel;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import app.util.connection.ConnectionTracker;

/**
 * Shares one binding (ServiceConnector) between all connections to equal ConnectionOptions. A
 * binding nobody uses is dropped after unbindDelay (message 0); a bind that does not answer
 * within bindTimeout is reported as disconnected (message 1).
 */
public final class ClientManagerImpl extends ClientManager implements Handler.Callback {
    /**
     * Equality of ConnectionOptions keys decides which callers share a binding; getLock hands out
     * this map as the lock.
     */
    public final HashMap<ConnectionOptions, ServiceConnector> connectors = new HashMap<>();
    public final Context context;
    public final Handler handler;
    public final ConnectionTracker connectionTracker;
    /**
     * 5000 ms, five seconds between the last unbind and the actual disconnect.
     */
    public final long unbindDelay = 5000L;
    /**
     * 300000 ms, five minutes, exposed through getBindTimeout.
     */
    public final long bindTimeout = 300000L;

    public ClientManagerImpl(Context context) {
        this.context = context.getApplicationContext();
        this.handler = new Handler(context.getMainLooper(), this);
        this.connectionTracker = ConnectionTracker.getInstance();
    }

    public static ConnectionTracker getConnectionTracker(ClientManagerImpl manager) {
        return manager.connectionTracker;
    }

    public static Context getContext(ClientManagerImpl manager) {
        return manager.context;
    }

    public static Handler getHandler(ClientManagerImpl manager) {
        return manager.handler;
    }

    public static long getBindTimeout(ClientManagerImpl manager) {
        return manager.bindTimeout;
    }

    public static Object getLock(ClientManagerImpl manager) {
        return manager.connectors;
    }

    @Override
    public final boolean bindService(ConnectionOptions options, ServiceConnection connection, String tag) {
        Preconditions.checkNotNull(connection, "ServiceConnection must not be null");
        synchronized (connectors) {
            ServiceConnector connector = connectors.get(options);
            if (connector == null) {
                // The connection is added before connect so the first bind result reaches it; the
                // map entry is added after connect has started.
                connector = new ServiceConnector(this, options);
                connector.addConnection(connection, connection, tag);
                connector.connect(tag);
                connectors.put(options, connector);
            } else {
                // Reuse removes a pending message 0 posted with these options, so the idle binding
                // is kept.
                handler.removeMessages(0, options);
                if (connector.hasConnection(connection)) {
                    throw new IllegalStateException("Trying to bind a GmsServiceConnection that was already connected before.  config=" + options);
                }
                connector.addConnection(connection, connection, tag);
                int state = connector.getState();
                // In state 1 the new connection gets onServiceConnected at once, with the existing
                // component and binder, while the lock is held. State 2 starts a new connect; in
                // other states the connection waits for the pending callback.
                if (state == 1) {
                    connection.onServiceConnected(connector.getComponentName(), connector.getBinder());
                } else if (state == 2) {
                    connector.connect(tag);
                }
            }
            return connector.isBound();
        }
    }

    @Override
    public final void unbindService(ConnectionOptions options, ServiceConnection connection, String tag) {
        Preconditions.checkNotNull(connection, "ServiceConnection must not be null");
        synchronized (connectors) {
            ServiceConnector connector = connectors.get(options);
            if (connector == null) {
                throw new IllegalStateException("Nonexistent connection status for service config: " + options);
            }
            if (!connector.hasConnection(connection)) {
                throw new IllegalStateException("Trying to unbind a GmsServiceConnection  that was not bound before.  config=" + options);
            }
            connector.removeConnection(connection, tag);
            if (connector.hasNoConnections()) {
                // A bindService with the same options within unbindDelay removes this message and
                // keeps the binding.
                handler.sendMessageDelayed(handler.obtainMessage(0, options), unbindDelay);
            }
        }
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                synchronized (connectors) {
                    ConnectionOptions options = (ConnectionOptions) msg.obj;
                    ServiceConnector connector = connectors.get(options);
                    // The check repeats under the lock because a connection may have been added
                    // after posting; the entry is removed even if the connector was not bound.
                    if (connector != null && connector.hasNoConnections()) {
                        if (connector.isBound()) {
                            connector.disconnect("GmsClientSupervisor");
                        }
                        connectors.remove(options);
                    }
                }
                return true;
            case 1:
                synchronized (connectors) {
                    ConnectionOptions options = (ConnectionOptions) msg.obj;
                    ServiceConnector connector = connectors.get(options);
                    // Only a connector still in state 3 is handled; the new Exception just gives
                    // the log a stack trace.
                    if (connector != null && connector.getState() == 3) {
                        Log.e("GmsClientSupervisor", "Timeout waiting for ServiceConnection callback " + options, new Exception());
                        ComponentName name = connector.getComponentName();
                        // The name falls back from the connector to the options, then to the
                        // options' package with class unknown, so it is never null.
                        if (name == null) {
                            name = options.getComponentName();
                        }
                        if (name == null) {
                            name = new ComponentName(options.getPackageName(), "unknown");
                        }
                        connector.onServiceDisconnected(name);
                    }
                }
                return true;
            default:
                // Returning false lets the Handler pass other message codes on to its own
                // handleMessage.
                return false;
        }
    }
}
