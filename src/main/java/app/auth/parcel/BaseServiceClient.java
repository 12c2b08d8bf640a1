/*
 * Drives a bound connection to a remote service broker and the typed service it returns. connect()
 * stores progress callbacks and moves to state 2, where setState binds through ClientManager with
 * a BrokerServiceConnection. A successful progress result (see ProgressForwarder) calls
 * setAccountAccessor, which builds ClientParams and asks the ServiceBroker for the service through
 * a ServiceFetchCallback. Results and failures return as handler messages tagged with the
 * generation counter. disconnect() bumps that counter, cancels pending requests, drops the broker
 * and returns to state 1. stateLock guards state and service, and brokerLock guards serviceBroker.
 */
package app.auth.parcel;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;

import app.availability.FeatureInfo;
import app.availability.PlayServicesAvailability;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Subclasses supply createServiceInterface, getServiceAction and getServiceDescriptor, and may
 * override the boolean, account and feature hooks below, which shape the bind descriptor and the
 * request sent to the broker.
 */
public abstract class BaseServiceClient<T extends IInterface>

{

    /**
     * Every lifecycle message goes through here, each carrying in arg1 the generation it was built
     * with.
     */
    public final Handler handler;

    public final ClientManager clientManager;
    public final Context context;
    public final int serviceId;
    public final BaseConnectionCallbacks connectionCallbacks;
    public final ConnectionFailureListener connectionFailureListener;
    public final String tagName;
    /**
     * Guards state and service; setState, setStateIfCurrent, isConnected, isConnecting and
     * getConnectedService all take it.
     */
    public final Object stateLock = new Object();
    /**
     * Guards serviceBroker, so disconnect() cannot clear it while setAccountAccessor is calling
     * getService on it.
     */
    public final Object brokerLock = new Object();

    /**
     * Locked on its own monitor in disconnect(), which cancels each entry before clearing the
     * list.
     */
    public final ArrayList<PendingRequest<?>> pendingRequests = new ArrayList<>();

    public T service;
    public ServiceBroker serviceBroker;
    public BrokerServiceConnection connection;
    /**
     * Replaced whole and volatile, so readers copy it to a local before the null check and the
     * field read.
     */
    public volatile ConnectionResponse2 connectionResponse = null;
    public ServiceDescriptor serviceDescriptor;

    /**
     * Bumped by disconnect() and when setState replaces a still-bound connection; new connections,
     * fetch callbacks and handler messages capture the value current at that moment.
     */
    @RecentlyNonNull
    public AtomicInteger generation = new AtomicInteger(0);

    public static final FeatureInfo[] EMPTY_FEATURES = new FeatureInfo[0];
    /**
     * Holds the reason string given to disconnect(String), returned by getDisconnectReason().
     */
    public volatile String requestedPackage = null;
    public volatile String clientTag;
    /**
     * Starts at 1, the state disconnect() returns to; 2 and 3 count as connecting, 4 as connected,
     * and 5 makes getConnectedService throw DeadObjectException.
     */
    public int state = 1;
    public ConnectionResult lastError = null;
    /**
     * Set by handleServiceUnavailable in state 3; while it is true, isServiceClassAvailable
     * returns false.
     */
    public boolean forceUnbind = false;
    @RecentlyNonNull
    public ConnectionProgressCallbacks connectionProgressCallbacks;

    /**
     * The looper and availability object are only null-checked: the looper feeds the
     * MainThreadHandler and the availability object is not stored.
     */
    public BaseServiceClient(@RecentlyNonNull Context context, @RecentlyNonNull Looper looper,
                                @RecentlyNonNull ClientManager supervisor,
                                @RecentlyNonNull PlayServicesAvailability api,
                                int baseGmsServiceId, BaseConnectionCallbacks callback,
                                ConnectionFailureListener failureListener, String clientTag)
    {
        Preconditions.checkNotNull(context, "Context must not be null");
        this.context = context;

        Preconditions.checkNotNull(looper, "Looper must not be null");
        Preconditions.checkNotNull(supervisor, "Supervisor must not be null");
        this.clientManager = supervisor;
        Preconditions.checkNotNull(api, "API availability must not be null");
        this.handler = new MainThreadHandler(this, looper);
        serviceId = baseGmsServiceId;
        connectionCallbacks = callback;
        this.connectionFailureListener = failureListener;
        this.tagName = clientTag;
    }

    public static ServiceBroker setServiceBroker(BaseServiceClient client, ServiceBroker broker)
    {
        client.serviceBroker = broker;
        return broker;
    }

    /**
     * Reads state under the lock but sends outside it; in state 3 it sets forceUnbind and sends
     * message 5, otherwise message 4, both carrying the current generation.
     */
    public static void handleServiceUnavailable(BaseServiceClient client, int cause)
    {
        int currentState;
        synchronized (client.stateLock) {
            currentState = client.state;
        }
        int what;
        if (currentState == 3) {
            client.forceUnbind = true;
            what = 5;
        } else {
            what = 4;
        }
        // The reported cause is always 16.
        Handler handler = client.handler;
        handler.sendMessage(handler.obtainMessage(what, client.generation.get(), 16));
    }

    public static Object getBrokerLock(BaseServiceClient client)
    {
        return client.brokerLock;
    }

    public static ConnectionResult setLastError(BaseServiceClient client, ConnectionResult result)
    {
        client.lastError = result;
        return result;
    }

    public static boolean isForceUnbind(BaseServiceClient client)
    {
        return client.forceUnbind;
    }

    public static void resetState(BaseServiceClient client, int newState, IInterface service)
    {
        client.setState(newState, null);
    }

    public static ConnectionResult getLastError(BaseServiceClient client)
    {
        return client.lastError;
    }

    public static BaseConnectionCallbacks getConnectionCallbacks(BaseServiceClient client)
    {
        return client.connectionCallbacks;
    }

    /**
     * Compare-and-set on state: setState runs only if the state still equals expectedState, all
     * under stateLock, and setState re-entering that monitor is allowed because Java monitors are
     * reentrant.
     */
    public static boolean setStateIfCurrent(BaseServiceClient client, int expectedState, int newState, IInterface service)
    {
        synchronized (client.stateLock) {
            boolean changed;
            if (client.state != expectedState) {
                changed = false;
            } else {
                client.setState(newState, service);
                changed = true;
            }
            return changed;
        }
    }

    public static ArrayList getPendingRequests(BaseServiceClient client)
    {
        return client.pendingRequests;
    }

    public static ConnectionFailureListener getConnectionFailureListener(BaseServiceClient client)
    {
        return client.connectionFailureListener;
    }

    /**
     * When requiresAccountCheck is true the response must be non-null, since its connectionResult
     * is read; a null connectionResult passes null connection info to the telemetry config.
     */
    public static void setConnectionResponse(BaseServiceClient client, ConnectionResponse2 response)
    {
        client.connectionResponse = response;
        if (client.requiresAccountCheck()) {
            ConnectionResponse result = response.connectionResult;
            TelemetryConfigManager.getInstance().updateConfig(result == null ? null : result.getConnectionInfo());
        }
    }

    /**
     * True only when forceUnbind is clear, both descriptor and start action are non-empty, and
     * Class.forName finds a class with the descriptor's name; a ClassNotFoundException just leaves
     * the result false.
     */
    public static boolean isServiceClassAvailable(BaseServiceClient client)
    {
        boolean available = false;
        if (!client.forceUnbind && !TextUtils.isEmpty(client.getServiceDescriptor())
                && !TextUtils.isEmpty(client.getStartServiceAction())) {
            try {
                Class.forName(client.getServiceDescriptor());
                available = true;
            } catch (ClassNotFoundException e) {
            }
        }
        return available;
    }

    public volatile String attributionTag;

    @RecentlyNullable
    public String getAttributionTag()
    {
        return attributionTag;
    }

    public void setAttributionTag(@RecentlyNonNull String attributionTag)
    {
        this.attributionTag = attributionTag;
    }

    @RecentlyNonNull
    public String getServiceName()
    {
        return getServiceDescriptor();
    }

    public boolean requiresAccount()
    {
        return false;
    }

    public boolean isRetryEnabled()
    {
        return true;
    }

    /**
     * Bumps the generation first so anything still carrying the old value can be told apart,
     * cancels and clears pending requests, drops the broker under brokerLock, then setState(1,
     * null) unbinds any live connection.
     */
    public void disconnect()
    {
        generation.incrementAndGet();
        synchronized (pendingRequests) {
            int size = pendingRequests.size();

            for (int i = 0; i < size; ++i) {
                pendingRequests.get(i).cancel();
            }

            pendingRequests.clear();
        }

        synchronized (brokerLock) {
            serviceBroker = null;
        }
        setState(1, null);
    }

    /**
     * Builds the broker request from this client's hooks and sends it; the answer arrives through
     * a ServiceFetchCallback tied to the generation current at send time.
     */
    public void setAccountAccessor(AccountAccessor accountAccessor, @RecentlyNonNull Set<Scope> scopes)
    {
        Bundle extras = getServiceBundle();
        ClientParams request = new ClientParams(serviceId, clientTag);
        request.packageName = context.getPackageName();
        request.extras = extras;

        if (scopes != null)
            request.scopes = scopes.toArray(new Scope[scopes.size()]);

        // Account-accessor clients always send an account, falling back to a placeholder default,
        // plus the accessor's binder when one is given; sign-in clients send getAccount() as is,
        // which may be null.
        if (usesAccountAccessor()) {
            Account account = getAccount();
            if (account == null) {
                account = new Account("<<default account>>", "com.google");
            }
            request.account = account;
            if (accountAccessor != null) {
                request.callbackBinder = accountAccessor.asBinder();
            }
        } else if (requiresSignIn()) {
            request.account = getAccount();
        }
        // Required features are always sent empty; only optional features come from the subclass.
        request.features = EMPTY_FEATURES;
        request.optionalFeatures = getOptionalFeatures();

        if (requiresAccountCheck()) {
            request.requireAccount = true;
        }

        // DeadObjectException extends RemoteException and SecurityException extends
        // RuntimeException, so both must be caught before the multi-catch or Java rejects the
        // later clause. A dead broker sends error 3, security errors propagate, and any other
        // failure posts initialization with status 8.
        try {
            // A null broker here means disconnect() already ran, so the request is only logged and
            // dropped.
            synchronized (brokerLock) {
                ServiceBroker broker = serviceBroker;
                if (broker != null) {
                    ServiceCallbacks callbacks = new ServiceFetchCallback(this, generation.get());
                    broker.getService(callbacks, request);
                } else {
                    Log.w("GmsClient", "mServiceBroker is null, client disconnected");
                }
            }
        } catch (DeadObjectException e) {
            Log.w("GmsClient", "IGmsServiceBroker.getService failed", e);

            // Sent as handler message 6 with the current generation in arg1 and 3 in arg2.
            sendErrorMessage(3);
        } catch (SecurityException e) {
            throw e;
        } catch (RemoteException | RuntimeException e) {
            Log.w("GmsClient", "IGmsServiceBroker.getService failed", e);
            // Status 8 with no binder and no bundle, tagged with the current generation.
            postInitialization(8, null, null, generation.get());
        }
    }

    public void disconnect(@RecentlyNonNull String reason)
    {
        requestedPackage = reason;
        disconnect();
    }

    /**
     * Answers only in state 4 with a descriptor set; otherwise it throws RuntimeException rather
     * than returning null.
     */
    @RecentlyNonNull
    public String getEndpointPackageName()
    {
        if (isConnected() && serviceDescriptor != null) {
            return serviceDescriptor.getPackageName();
        }
        throw new RuntimeException("Failed to connect when checking package");
    }

    public boolean isConnecting()
    {
        synchronized (stateLock) {
            return (state == 2) || (state == 3);
        }
    }

    /**
     * The callbacks are stored before setState(2) binds, so a ConnectionFailureTask posted by a
     * failed bind can report to them.
     */
    public void connect(@RecentlyNonNull ConnectionProgressCallbacks connectionProgressCallbacks)
    {
        Preconditions.checkNotNull(connectionProgressCallbacks, "Connection progress callbacks cannot be null.");
        this.connectionProgressCallbacks = connectionProgressCallbacks;
        setState(2, null);
    }

    /**
     * The callback runs at once and is not kept.
     */
    public void setReleaseCallback(@RecentlyNonNull ReleaseCallback callback)
    {
        callback.onRelease();
    }

    /**
     * setState compares this against 17895000 for highest-priority descriptors; any lower value
     * makes such a bind throw IllegalStateException.
     */
    public int getMinApkVersion()
    {
        return PlayServicesAvailability.gmsVersionCode;
    }

    @RecentlyNullable
    public final FeatureInfo[] getAvailableFeatures()
    {
        // One read of the volatile field, so the null check and the items read see the same
        // response.
        ConnectionResponse2 response = connectionResponse;

        if (response == null) return null;

        return response.items;
    }

    @RecentlyNullable
    public String getDisconnectReason()
    {
        return requestedPackage;
    }

    public boolean usesAccountAccessor()
    {
        return false;
    }

    public final void checkConnected()
    {

        if (isConnected())
            return;
        throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
    }

    public boolean requiresGooglePlayServices()
    {
        return false;
    }

    @RecentlyNullable
    public abstract T createServiceInterface(@RecentlyNonNull IBinder service);

    @RecentlyNullable
    public Account getAccount()
    {
        return null;
    }

    @RecentlyNonNull
    public Bundle getServiceBundle()
    {
        return new Bundle();
    }

    @RecentlyNullable
    public Bundle getExtras()
    {
        return null;
    }

    @RecentlyNonNull
    public FeatureInfo[] getOptionalFeatures()
    {
        return EMPTY_FEATURES;
    }

    @RecentlyNonNull
    public final Context getContext()
    {
        return context;
    }

    public int getServiceId()
    {
        return serviceId;
    }

    @RecentlyNonNull
    public Set<Scope> getScopes()
    {
        return Collections.emptySet();
    }

    @RecentlyNullable
    public String getStartServiceAction()
    {
        return null;
    }

    /**
     * State 5 is reported as DeadObjectException before the connected check; any other state but 4
     * raises IllegalStateException, and setState's invariant makes service non-null in state 4.
     */
    @RecentlyNonNull
    public final T getConnectedService()
            throws DeadObjectException
    {
        synchronized (stateLock) {
            if (state == 5)
                throw new DeadObjectException();

            checkConnected();
            Preconditions.checkNotNull(service, "Client is connected but service is null");
            return service;
        }
    }

    public abstract String getServiceAction();

    public abstract String getServiceDescriptor();

    @RecentlyNonNull
    public String getServicePackageName()
    {
        return "com.google.android.gms";
    }

    @RecentlyNullable
    public ConnectionResponse getConnectionResponse()
    {
        ConnectionResponse2 response = connectionResponse;
        if (response == null) return null;
        return response.connectionResult;
    }

    @RecentlyNonNull
    public final String getLogTag()
    {
        // Without a tag, the context's class name serves as the log tag for bind and unbind.
        if (tagName == null) {
            return context.getClass().getName();
        }
        return tagName;
    }

    public void onConnectionError(@RecentlyNonNull ConnectionResult result)
    {
        result.getErrorCode();
        System.currentTimeMillis();
    }

    public boolean usesClientTelemetry()
    {
        return false;
    }

    public boolean hasConnectionResponse()
    {
        return connectionResponse != null;
    }

    public void onServiceConnected(@RecentlyNonNull T service)
    {
        System.currentTimeMillis();
    }

    public void onConnectionSuspended(int cause)
    {
        System.currentTimeMillis();
    }

    /**
     * Sent as message 1 with the generation the caller captured, not the current one.
     */
    public void postInitialization(int statusCode, IBinder service, Bundle connectInfo, int generation)
    {
        handler.sendMessage(handler.obtainMessage(1, generation, -1, new PostInitTask(this, statusCode, service, connectInfo)));
    }

    public void setClientTag(@RecentlyNonNull String tag)
    {
        this.clientTag = tag;
    }

    public boolean requiresSignIn()
    {
        return false;
    }


    public boolean requiresAccountCheck()
    {
        return false;
    }

    public void sendErrorMessage(int errorCode)
    {
        // Uses the current generation in arg1 and the error code in arg2.
        handler.sendMessage(handler.obtainMessage(6, generation.get(), errorCode));
    }

    public final void sendStatus(int statusCode, Bundle data, int generation)
    {
        // Posts a ConnectionFailureTask as message 7 with the given generation; the bind-failure
        // path in setState sends status 16 this way.
        handler.sendMessage(handler.obtainMessage(7, generation, -1, new ConnectionFailureTask(this, statusCode, null)));
    }

    /**
     * Enforces that state 4 comes with a non-null service and every other state with null; for
     * example setState(4, null) and setState(1, svc) both fail checkState. It then stores both and
     * runs the side effects for the new state, all under stateLock.
     */
    public final void setState(int newState, T newService) {
        boolean connectedState;
        boolean consistent = true;
        boolean hasService = true;
        if (newState == 4) {
            connectedState = true;
        } else {
            connectedState = false;
        }
        if (newService == null) {
            hasService = false;
        }
        if (connectedState != hasService) {
            consistent = false;
        }
        Preconditions.checkState(consistent);

        synchronized (this.stateLock) {
            this.state = newState;
            this.service = newService;
            switch (newState)
            {
                // Relies on serviceDescriptor having been set alongside the connection in case
                // 2/3.
                case 1:
                    if (this.connection != null) {
                        String unbindAction = this.serviceDescriptor.getAction();
                        Preconditions.checkNotNull(unbindAction);
                        this.clientManager.unbind(unbindAction, this.serviceDescriptor.getPackageName(), this.serviceDescriptor.getBindFlags(),
                                this.connection, getLogTag(), this.serviceDescriptor.isHighestPriority());

                        // Cleared so a later setState(1, null) does not unbind the same connection
                        // again.
                        this.connection = null;
                    }
                    break;

                case 2:
                case 3:
                    // A connection still present here means connect() ran without disconnect();
                    // the old binding is logged and unbound first.
                    if ((this.connection != null) && (this.serviceDescriptor != null)) {
                        String action = this.serviceDescriptor.getAction();
                        String packageName = this.serviceDescriptor.getPackageName();
                        // The 70 covers the fixed text: 66 characters before the action plus 4 for
                        // " on "; String.valueOf turns a null action into "null", so the lengths
                        // are safe to add.
                        StringBuilder message = new StringBuilder(70 + String.valueOf(action).length()
                                + String.valueOf(packageName).length());

                        message.append("Calling connect() while still connected, missing disconnect() for ").append(action).append(" on ").append(packageName);

                        Log.e("GmsClient", message.toString());
                        String staleAction = this.serviceDescriptor.getAction();
                        Preconditions.checkNotNull(staleAction);
                        this.clientManager.unbind(staleAction,
                                this.serviceDescriptor.getPackageName(),
                                this.serviceDescriptor.getBindFlags(),
                                this.connection, getLogTag(),
                                this.serviceDescriptor.isHighestPriority());

                        // After this bump, the new connection and later messages carry a different
                        // generation from the connection just torn down.
                        this.generation.incrementAndGet();
                    }

                    // The connection captures the generation now current, after any bump above.
                    this.connection = new BrokerServiceConnection(this, this.generation.get());
                    // state was already set to newState above, so this tests whether the caller
                    // asked for state 3; only then, with a start action, is this app's own package
                    // bound with highest priority.
                    if ((this.state == 3) && (getStartServiceAction() != null)) {
                        this.serviceDescriptor = new ServiceDescriptor(getContext().getPackageName(),
                                getStartServiceAction(), true, ClientManager.getDefaultBindFlags(), false);
                    } else {
                        this.serviceDescriptor = new ServiceDescriptor(getServicePackageName(),
                                getServiceAction(), false, ClientManager.getDefaultBindFlags(), usesClientTelemetry());
                    }

                    if (this.serviceDescriptor.isHighestPriority() && (getMinApkVersion() < 17895000)) {
                        String serviceAction = this.serviceDescriptor.getAction();
                        throw new IllegalStateException("Internal Error, the minimum apk version of this BaseGmsClient is too low to support dynamic lookup. Start service action: ".concat(String.valueOf(serviceAction)));
                    }

                    ClientManager manager = this.clientManager;
                    String bindAction = this.serviceDescriptor.getAction();
                    Preconditions.checkNotNull(bindAction);
                    ConnectionOptions connConfig = new ConnectionOptions(bindAction,
                            this.serviceDescriptor.getPackageName(),
                            this.serviceDescriptor.getBindFlags(),
                            this.serviceDescriptor.isHighestPriority());
                    // A failed bind throws nothing: it logs and posts a status-16
                    // ConnectionFailureTask instead.
                    if (!manager.bindService(connConfig, this.connection, getLogTag()))
                    {
                        String action = this.serviceDescriptor.getAction();
                        String packageName = this.serviceDescriptor.getPackageName();

                        // The 34 is the 30 characters of "unable to connect to service: " plus 4
                        // for " on ".
                        StringBuilder message = new StringBuilder(34 + String.valueOf(action).length() + String.valueOf(packageName).length());
                        message.append("unable to connect to service: ").append(action).append(" on ").append(packageName);
                        Log.e("GmsClient", message.toString());
                        sendStatus(16, null, this.generation.get());
                    }
                    break;

                // onServiceConnected runs while stateLock is still held.
                case 4:
                    Preconditions.checkNotNull(newService);
                    onServiceConnected(newService);
                    break;
            }
        }
    }

    /**
     * Used as progress callbacks: success requests the service from the broker with no account
     * accessor and the subclass's scopes, and failure goes to the failure listener if one is set.
     */
    public class ProgressForwarder
            implements ConnectionProgressCallbacks
    {

        @Override
        public final void onResult(@RecentlyNonNull ConnectionResult result) {
            if (result.isSuccess())
            {
                BaseServiceClient.this.setAccountAccessor(null, BaseServiceClient.this.getScopes());
                return;
            }
            if (BaseServiceClient.this.connectionFailureListener != null)
                BaseServiceClient.this.connectionFailureListener.onConnectionFailed(result);
        }
    }

    public boolean isConnected()
    {
        synchronized (stateLock) {
            return state == 4;
        }
    }

    public interface ConnectionFailureListener
    {
        void onConnectionFailed(@RecentlyNonNull ConnectionResult result);
    }

    public interface BaseConnectionCallbacks
    {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int result);
    }

    public interface ReleaseCallback
    {
        void onRelease();
    }

    public interface ConnectionProgressCallbacks
    {
        void onResult(@RecentlyNonNull ConnectionResult result);
    }
}
