/*
 * On connect, stores a broker under the client's broker lock and then reports status 0; on
 * disconnect, clears it and posts message 6. The broker is the in-process object or a BrokerProxy
 * over the binder. The nested BrokerProxy sends a service request as transaction 46.
 */
package app.auth.parcel;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.binder.RemoteProxy;

/**
 * Connection to the service broker of one client generation: keeps the broker and reports
 * binding (status 0 through sendStatus) or loss (message 6) to the client's handler.
 */
public final class BrokerServiceConnection implements ServiceConnection {
    public final BaseServiceClient client;
    public final int generation;

    public BrokerServiceConnection(BaseServiceClient client, int generation) {
        this.client = client;
        this.generation = generation;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        // A null binder sets no broker and sends no status; the client gets code 16 instead.
        if (binder == null) {
            BaseServiceClient.handleServiceUnavailable(client, 16);
            return;
        }
        synchronized (BaseServiceClient.getBrokerLock(client)) {
            // A local object comes back only when the binder lives in this process, so calls then
            // skip parceling.
            IInterface local = binder.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
            BaseServiceClient.setServiceBroker(client,
                    local instanceof ServiceBroker ? (ServiceBroker) local : new BrokerProxy(binder));
        }
        // Status is sent after the lock is released, with the broker already stored.
        client.sendStatus(0, null, generation);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        synchronized (BaseServiceClient.getBrokerLock(client)) {
            BaseServiceClient.setServiceBroker(client, null);
        }
        Handler handler = client.handler;
        // arg1 is the generation this connection was made for, arg2 is 1.
        handler.sendMessage(handler.obtainMessage(6, generation, 1));
    }

    /** Client side of the broker binder: transaction 46 asks for a service. */
    public static final class BrokerProxy extends RemoteProxy implements ServiceBroker {
        public BrokerProxy(IBinder remote) {
            super(remote, "com.google.android.gms.common.internal.IGmsServiceBroker");
        }

        @Override
        public final void getService(ServiceCallbacks callback, ClientParams request) throws RemoteException {
            Parcel data = newRequestParcel();
            data.writeStrongBinder(callback != null ? callback.asBinder() : null);
            // The 1 or 0 flag tells the reader whether a request follows.
            if (request != null) {
                data.writeInt(1);
                request.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            transactForResult(46, data).recycle();
        }
    }
}
