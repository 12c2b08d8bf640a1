/*
 * Binds to one service described by a ConnectionOptions on behalf of a ClientManagerImpl, and fans
 * the connection callbacks out to every registered ServiceConnection. connect starts the bind and
 * schedules a timeout message on the manager's handler, and the service callbacks or disconnect
 * cancel that message. The state field tracks the lifecycle: 3 while a bind is pending, 1 after
 * onServiceConnected, and 2 otherwise. The callbacks run under the manager's lock while they read
 * the shared connections map.
 */
package app.auth.parcel;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

public final class ServiceConnector implements ServiceConnection, CertDataType {

    public final ClientManagerImpl manager;
    public final ConnectionOptions options;
    /**
     * Keyed by the caller's callback, so putting the same key again replaces the earlier
     * connection.
     */
    public final Map<ServiceConnection, ServiceConnection> connections;
    public int state;
    public boolean bound;
    public IBinder binder;
    public ComponentName componentName;

    public ServiceConnector(ClientManagerImpl manager, ConnectionOptions options) {
        this.manager = manager;
        this.options = options;
        this.connections = new HashMap<>();
        this.state = 2;
    }

    public final IBinder getBinder() {
        return this.binder;
    }

    public final void connect(String reason) {
        this.state = 3;
        // The bind result is stored in bound before it is tested, so isBound reflects the last
        // attempt.
        if (this.bound = ClientManagerImpl.getConnectionTracker(this.manager).bindServiceNamed(
                ClientManagerImpl.getContext(this.manager),
                reason,
                this.options.getServiceIntent(ClientManagerImpl.getContext(this.manager)),
                this,
                this.options.getBindFlags()
        )) {
            // Message code 1 with the options object as payload is the key that the callbacks and
            // disconnect use to remove it; if neither arrives within the manager's bind timeout,
            // the message is delivered.
            Message message = ClientManagerImpl.getHandler(this.manager).obtainMessage(
                    1,
                    this.options
            );
            ClientManagerImpl.getHandler(this.manager).sendMessageDelayed(
                    message,
                    ClientManagerImpl.getBindTimeout(this.manager)
            );
            return;
        }
        // After a failed bind the state drops back to 2 and an unbind is still attempted; an
        // IllegalArgumentException from that unbind is ignored.
        this.state = 2;
        try {
            ClientManagerImpl.getConnectionTracker(this.manager).unbindService(
                    ClientManagerImpl.getContext(this.manager),
                    this
            );
        } catch (IllegalArgumentException ignored) { }
    }

    public final void disconnect(String cause) {
        // The pending timeout message is removed before unbinding, so it is not delivered later.
        ClientManagerImpl.getHandler(this.manager).removeMessages(1, this.options);
        ClientManagerImpl.getConnectionTracker(this.manager).unbindService(
                ClientManagerImpl.getContext(this.manager),
                this
        );
        this.bound = false;
        this.state = 2;
    }

    public final void addConnection(ServiceConnection callback, ServiceConnection connection, String cause) {
        this.connections.put(callback, connection);
    }

    public final void removeConnection(ServiceConnection connection, String cause) {
        this.connections.remove(connection);
    }

    public final int getState() {
        return this.state;
    }

    public final boolean isBound() {
        return this.bound;
    }

    public final boolean hasConnection(ServiceConnection connection) {
        return this.connections.containsKey(connection);
    }

    public final boolean hasNoConnections() {
        return this.connections.isEmpty();
    }

    public final ComponentName getComponentName() {
        return this.componentName;
    }

    @Override
    public final void onServiceConnected(ComponentName component, IBinder binder) {
        synchronized (ClientManagerImpl.getLock(this.manager)) {
            ClientManagerImpl.getHandler(this.manager).removeMessages(1, this.options);
            // The binder and component are stored before the loop, so a listener calling getBinder
            // or getComponentName sees the new values; state becomes 1 only after every listener
            // has been told.
            this.binder = binder;
            this.componentName = component;
            for (ServiceConnection connection : this.connections.values()) {
                connection.onServiceConnected(component, binder);
            }
            this.state = 1;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName component) {
        synchronized (ClientManagerImpl.getLock(this.manager)) {
            ClientManagerImpl.getHandler(this.manager).removeMessages(1, this.options);
            this.binder = null;
            // The component is kept on disconnect, so getComponentName still returns the last one
            // reported while getBinder returns null.
            this.componentName = component;
            for (ServiceConnection connection : this.connections.values()) {
                connection.onServiceDisconnected(component);
            }
            this.state = 2;
        }
    }
}
