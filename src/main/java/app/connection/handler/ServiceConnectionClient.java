/*
 * Manages a bound connection to a remote service and the tasks that depend on it. connect binds
 * with a new ServiceConnectionImpl. When the binder arrives, the stub is linked for death notices
 * and a message is posted to the looper handler. That message starts authentication if no result
 * is stored yet, or reconnection if one already exists. Tasks enqueued while not connected wait in
 * pendingTasks and are drained when reconnection succeeds. Each dispatched task takes its result
 * code from the stored result. The volatile state is written from service callbacks and the
 * binding path, and isConnected reads it.
 */
package app.connection.handler;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Objects;
import java.util.Queue;

import ocs.base.ipc.ServiceBroker;
import ocs.base.model.MediaEngine;
import ocs.base.model.AuthResult;
import ocs.base.util.Logger2;

public abstract class ServiceConnectionClient<T extends IBinder> implements ApiClientBuilder.ApiClient {
    public static final String TAG = "OooO0O0";
    // 1 connected, 2 connecting, 4 disconnected, 5 unbound after use, 13 service lost
    public volatile int state = 4;
    public Context context;
    public Looper looper;
    public ServiceConnectionImpl serviceConnection = null;
    public ServiceBroker serviceStub;
    public MediaEngine remoteService;
    public Queue<TaskListenerHolder> pendingTasks = new LinkedList<>();
    public ConnectionHandler handler = null;
    public LooperHandler handlerWrapper;
    /**
     * Bind retries left; set back to 3 by each connect and by queueTask when it rebinds, and
     * lowered by one in retryConnect.
     */
    public int retryCount = 3;
    public StateCallback connectionListener;

    /**
     * When set, binder death triggers a new connect, and disconnectQuietly leaves the binding in
     * place.
     */
    public boolean isReconnecting;

    /**
     * Runs when the remote process dies. The connection reference is dropped, and the stub is
     * unlinked and cleared only if its binder still reports alive. A reconnect happens only when
     * reconnecting is enabled and an earlier result exists; state 13 is set first.
     */
    public IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public final void binderDied() {
            Logger2.error(TAG, "binderDied()");
            serviceConnection = null;
            //service disconnect, clear serviceStub and unlinkToDeath
            if (serviceStub != null && serviceStub.asBinder() != null && serviceStub.asBinder()
                    .isBinderAlive()) {
                serviceStub.asBinder().unlinkToDeath(deathRecipient, 0);
                serviceStub = null;
            }
            if (isReconnecting && remoteService != null) {
                state = 13;
                connect();
            }
        }
    };



    public ServiceConnectionClient(Context context, Looper looper) {
        // requireNonNull throws NullPointerException carrying the given message, so a client never
        // exists without a context and looper.
        this.context = Objects.requireNonNull(context, "null reference");
        this.looper = Objects.requireNonNull(looper, "Looper must not be null");
        // The looper handler is created before any binding starts, so service callbacks always
        // have a handler to post to.
        handlerWrapper = LooperHandler.create(this);
        // getClientPackage is abstract and runs during this constructor, before subclass fields
        // are initialised, so it must not depend on them; a null result is logged as an empty
        // string.
        String packageName = getClientPackage();
        String buildLog = "build client";
        if (packageName == null) {
            packageName = "";
        }
        buildLog += ", " + packageName;
        Logger2.debug(TAG, buildLog);
    }

    public abstract String getClientPackage();

    /**
     * Static accessors that let other classes in this package, such as AuthCallback, read and
     * update this client's fields.
     */
    public static ServiceBroker setServiceStub(ServiceConnectionClient client, ServiceBroker stub) {
        client.serviceStub = stub;
        return stub;
    }

    public static LooperHandler getHandlerWrapper(ServiceConnectionClient client) {
        return client.handlerWrapper;
    }

    public static IBinder.DeathRecipient getDeathRecipient(ServiceConnectionClient client) {
        return client.deathRecipient;
    }

    public static ServiceBroker getServiceStub(ServiceConnectionClient client) {
        return client.serviceStub;
    }

    public static MediaEngine getRemoteService(ServiceConnectionClient client) {
        return client.remoteService;
    }

    public static int markRevoked(ServiceConnectionClient client) {
        client.state = 13;
        return 13;
    }

    public static String getTag() {
        return TAG;
    }

    public static ServiceConnectionClient.ServiceConnectionImpl clearServiceConnection(
            ServiceConnectionClient client) {
        client.serviceConnection = null;
        return null;
    }

    public static boolean isReconnecting(ServiceConnectionClient client) {
        return client.isReconnecting;
    }

    /**
     * Builds a result that holds only an error code, with empty string, list and byte array, so
     * later readers of the stored result see a failure.
     */
    public static MediaEngine buildErrorResponse(int errorCode) {
        AuthResult authResult = new AuthResult("", 0, 0, errorCode, new byte[0]);
        return new MediaEngine(new ArrayList(), 1, authResult);
    }

    /**
     * The intent names both an action and an explicit component, so binding targets that single
     * service.
     */
    public static Intent createServiceIntent() {
        Intent intent = new Intent("com.coloros.opencapabilityservice");
        String packageName = "com.coloros.ocs.opencapabilityservice";
        String serviceClassName = "com.coloros.ocs.opencapabilityservice.service.ColorOcsService";
        String logMessage = "packageName = " + packageName;
        Logger2.verbose(TAG, logMessage);
        intent.setComponent(new ComponentName(packageName, serviceClassName));
        return intent;
    }


    public final void drainTaskQueue() {
        //dispatch every task queued while not connected
        while (pendingTasks.size() > 0) {
            Logger2.debug(TAG, "handleQue");
            this.dispatchTask(pendingTasks.poll());
        }
        Logger2.debug(TAG, "task queue is end");
    }

    /**
     * Worked trace: connect sets the count to 3, and each failed bind lowers it to 2, then 1, then
     * 0. After four failed binds in total, the error result with code 3 is stored, the handler
     * gets an auth-failure message and the listener is told.
     */
    public final void retryConnect() {
        Logger2.info(TAG, "retry");
        int retryCount = this.retryCount;
        if (retryCount != 0) {
            this.retryCount--;
            startBinding(false);
            return;
        }
        remoteService = buildErrorResponse(3);
        //callback, notify authentication failure
        notifyAuthError(3);
        //notify the connection listener of the failure
        StateCallback callback = connectionListener;
        if (callback != null) {
            callback.onConnectionFailed();
        }
    }


    @Override
    public void connect() {
        startBinding(true);
    }

    /**
     * reset is true for fresh connects and false for retries, so only retries use up the counter.
     */
    public final void startBinding(boolean reset) {
        if (reset) {
            retryCount = 3;
        }
        String tag = TAG;
        Logger2.debug(tag, "connect");
        // State 2 is set before binding, so isConnected is false while the bind is pending and new
        // tasks are queued.
        state = 2;
        // Each attempt gets a new connection object; this field is the one later passed to
        // unbindService.
        serviceConnection = new ServiceConnectionImpl();
        boolean bindService = context.getApplicationContext()
                .bindService(createServiceIntent(), serviceConnection,
                        Context.BIND_AUTO_CREATE);
        Logger2.info(tag, "connect state " + bindService);
        if (!bindService) {
            retryConnect();
        }
    }

    public final void notifyAuthError(int errorCode) {
        Logger2.debug(TAG, "handleAuthenticateFailure");
        // ensureHandler with null builds the ConnectionHandler on this client's looper, so the
        // send below always has a handler.
        if (handler == null) {
            Handler tempHandler = null;
            ensureHandler(tempHandler);
        }
        Message message = Message.obtain();
        message.what = 101;
        message.arg1 = errorCode;
        handler.sendMessage(message);
    }

    /**
     * Marks the client connected, then asks the stub for this package's service binder and
     * attaches it to the stored result. A RemoteException is only printed, so queued tasks are
     * still dispatched and the binding is still released afterwards.
     */
    public final void onReconnectSucceeded() {
        Logger2.debug(TAG, "onReconnectSucceed");
        state = 1;
        try {
            remoteService.setBinder(serviceStub.getService(getClientPackage(), "1.0.1"));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        drainTaskQueue();
        disconnectQuietly();
    }

    /**
     * Creates the ConnectionHandler only once, on the given handler's looper or else on the
     * client's looper. A later handler on a different looper is only logged, and the first handler
     * stays.
     */
    public final void ensureHandler(Handler handler) {
        if (this.handler == null) {
            if (handler == null) {
                this.handler = new ConnectionHandler(looper, handlerWrapper);
                return;
            }
            this.handler = new ConnectionHandler(handler.getLooper(), handlerWrapper);
            return;
        }
        if (handler != null && this.handler.getLooper() != handler
                .getLooper()) {
            Logger2.debug(TAG, "the new handler looper is not the same as the old one.");
        }
    }

    /**
     * Unbinds only when not reconnecting and a connection exists. State 5 still counts as
     * connected, so later tasks are dispatched from the stored result without rebinding.
     */
    public final void disconnectQuietly() {
        if (!isReconnecting) {
            ServiceConnection serviceConnection = this.serviceConnection;
            if (serviceConnection != null && serviceConnection != null) {
                Logger2.debug(TAG, "disconnect service.");
                this.context.getApplicationContext().unbindService(this.serviceConnection);
                this.state = 5;
                if (!isReconnecting) {
                    serviceStub = null;
                }
            }
        }
    }

    @Override
    public void setConnectionListener(StateCallback callback) {
        this.connectionListener = callback;
    }

    @Override
    public <T> void enqueueTask(TaskListenerHolder<T> holder) {
        if (!isConnected()) {
            queueTask(holder, state == 13);
        } else if (isReconnecting) {
            if (serviceStub == null || serviceStub.asBinder() == null || !serviceStub.asBinder()
                    .isBinderAlive()) {
                queueTask(holder, true);
            } else {
                dispatchTask(holder);
            }
        } else {
            dispatchTask(holder);
        }
    }

    public final void queueTask(TaskListenerHolder holder, boolean needReconnect) {
        Logger2.debug(TAG, "add taskListenerHolder to queue,"
                + "but whether is connect " + needReconnect);
        pendingTasks.add(holder);
        if (needReconnect) {
            startBinding(true);
        }
    }

    /**
     * The code comes from the stored result: error code 1001 maps to 0, which the holder reports
     * as success, and any other code goes through unchanged as a failure. With no stored result,
     * the holder gets no code and its listeners are never called.
     */
    public final void dispatchTask(TaskListenerHolder holder) {
        if (remoteService != null && remoteService.getResult() != null) {
            if (remoteService.getResult()
                    .getErrorCode() == 1001) {
                holder.setResultCode(0);
                return;
            }
            holder.setResultCode(remoteService.getResult().getErrorCode());
        }
    }

    @Override
    public boolean isConnected() {
        return state == 1 || state == 5;
    }

    @Override
    public void disconnect() {
        if (serviceConnection != null) {
            Logger2.info(TAG, "disconnect service.");
            remoteService = null;
            // State 5 means disconnectQuietly has already unbound the service, so the second
            // unbind is skipped.
            if (state != 5) {
                this.context.getApplicationContext().unbindService(serviceConnection);
            }
            state = 4;
        }
    }

    @Override
    public void authenticate(ConnectionListener callback, Handler handler) {
        // A stored 1001 result means authentication already succeeded, so the callback runs
        // directly on the caller's thread. Otherwise the callback is handed to the
        // ConnectionHandler.
        if (remoteService != null && remoteService.getResult() != null &&
                remoteService.getResult().getErrorCode() == 1001) {
            if (callback != null) {
                callback.onConnectionSucceed();
            }
        } else {
            ensureHandler(handler);
            this.handler.connectionListener = callback;

        }
    }

    @Override
    public AuthResult getServiceInfo() {
        // Requires a stored result; disconnect clears it, and a call without one ends in
        // NullPointerException.
        return remoteService.getResult();
    }

    public final class ServiceConnectionImpl implements ServiceConnection {

        public ServiceConnectionImpl() {
        }

        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            Logger2.debug(TAG, "onServiceConnected");
            serviceStub = ServiceBroker.Stub.asInterface(service);
            try {
                serviceStub.asBinder().linkToDeath(deathRecipient, 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // No stored result means a first connection, so message 3 is posted for
            // authentication; an existing result means a rebind, so message 4 is posted for the
            // reconnect path.
            if (remoteService == null) {
                Logger2.debug(TAG, "handle authenticate");
                handlerWrapper.sendEmptyMessage(3);
            } else {
                Logger2.debug(TAG, "handle reconnect");
                Message msg = Message.obtain();
                msg.what = 4;
                handlerWrapper.sendMessage(msg);
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
            Logger2.error(TAG, "onServiceDisconnected()");
            // The service is unbound and marked lost (13), so the next enqueueTask queues its task
            // and starts a new bind.
            context.getApplicationContext().unbindService(this);
            state = 13;
            serviceConnection = null;
            serviceStub = null;
        }
    }
}
