/*
 * Drives one client through connecting, running calls and failing them. submit runs a call at once
 * on a connected client, and otherwise queues it and either starts a connection or replays a
 * stored resolvable error. Connection callbacks are moved onto the manager's handler looper, where
 * handleConnected drains the queue and onConnectionFailed fails, resolves or retries it. Calls
 * needing features the client lacks wait in the queue while handler messages 15 and 16 decide
 * whether they run again or fail. Delayed messages 9, 11 and 12, keyed by apiKey, are scheduled
 * here for the manager, and endResolving and scheduleIdleTimeout cancel or restart them.
 */
package api.internal.manager;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import api.Api;
import api.ApiClient2;
import api.MissingFeatureException;
import app.availability.FeatureInfo;

/**
 * The manager's state for one client (one ApiKey): the connected Api.Client, the calls queued
 * until it connects, the listener registrations, and the last connection error. Touched only on
 * the manager's handler thread.
 */
public final class ClientRecord<O> implements ClientCallbacks {
    public final ApiManager manager;
    public final ApiClient2<O> apiClient;
    public final Api.Client client;
    public final ApiKey<O> apiKey;
    public final int recordId;
    /**
     * Calls waiting for a connection or a missing feature, in submission order; runQueue,
     * failQueued and dispatchPendingEvent remove from it.
     */
    public final LinkedList<TaskApiCall> queue = new LinkedList<>();
    /**
     * Each tracker hears only the next connection outcome, because reportToTrackers clears the set
     * after reporting.
     */
    public final Set<ConnectionResultTracker> trackers = new HashSet<>();
    public final Map<ListenerHolder<?>, RegistrationHolder> registrations = new HashMap<>();
    public final PendingResultTracker pendingResults = new PendingResultTracker();
    /**
     * Keys with messages 15 and 16 pending; execute adds each key only once and
     * dispatchPendingEvent removes it.
     */
    public final List<ApiFeatureKey> featureWaits = new ArrayList<>();
    /**
     * Non-null only when the client required sign-in when the record was created.
     */
    public final SignInCoordinator signInCoordinator;
    /**
     * The last failure, kept only when the queue was empty so a later submit can replay a
     * resolvable one; reset clears it on every connection outcome.
     */
    public ConnectionResult connectionError;
    /** Set while the manager waits for a missing feature or a retry before resuming. */
    public boolean resolving;
    /** Number of calls reported to telemetry for this client. */
    public int telemetryCount;

    @SuppressWarnings("unchecked")
    public ClientRecord(ApiManager manager, ApiClient2<O> apiClient) {
        this.manager = manager;
        this.apiClient = apiClient;
        Handler handler = ApiManager.getHandler(manager);
        // The client is built on the manager handler's looper with this record as its callbacks;
        // callbacks from another thread are reposted by onConnected and onConnectionSuspended.
        this.client = apiClient.createClient(handler.getLooper(), this);
        this.apiKey = (ApiKey<O>) apiClient.getApiKey();
        this.recordId = apiClient.getClientId();
        if (client.requiresSignIn()) {
            this.signInCoordinator = apiClient.createClientHelper(ApiManager.getContext(manager), handler);
        } else {
            this.signInCoordinator = null;
        }
    }

    public final Api.Client getClient() {
        return client;
    }

    public final Map<ListenerHolder<?>, RegistrationHolder> getRegistrations() {
        return registrations;
    }

    public final int getRecordId() {
        return recordId;
    }

    public final ConnectionResult getConnectionError() {
        return connectionError;
    }

    public final boolean isConnected() {
        return client.isConnected();
    }

    /** Clients that need a signed-in user are dropped when the user signs out. */
    public final boolean isPendingSignOut() {
        return client.requiresSignIn();
    }

    public final void addTracker(ConnectionResultTracker tracker) {
        trackers.add(tracker);
    }

    public final int getTelemetryCount() {
        return telemetryCount;
    }

    public final void incrementTelemetryCount() {
        telemetryCount++;
    }

    public final void reset() {
        connectionError = null;
    }

    public static ApiKey<?> getRecordApiKey(ClientRecord<?> record) {
        return record.apiKey;
    }

    public static void failWithStatus(ClientRecord<?> record, Status status) {
        record.failQueued(status, null, false);
    }

    public static boolean isClientConnected(ClientRecord<?> record, boolean requireIdle) {
        // With requireIdle, a connected client with two queued calls gives false.
        return record.client.isConnected() && (!requireIdle || record.queue.isEmpty());
    }

    /** A missing feature may be available now (message 15): connect or run the queue again. */
    public static void dispatchEvent(ClientRecord<?> record, ApiFeatureKey event) {
        // Keys this record is not waiting on are ignored, as are events during a resolve;
        // otherwise the waiting calls are retried now that the feature may be present.
        if (record.featureWaits.contains(event) && !record.resolving) {
            if (record.client.isConnected()) {
                record.runQueue();
            } else {
                record.connect();
            }
        }
    }

    /** The wait for a feature is over (message 16): calls that need it fail. */
    public static void dispatchPendingEvent(ClientRecord<?> record, ApiFeatureKey event) {
        // A false result means the wait already ended, so a repeated message does nothing.
        if (!record.featureWaits.remove(event)) {
            return;
        }
        Handler handler = ApiManager.getHandler(record.manager);
        // Both messages for this key are cancelled, so a later 15 cannot rerun calls that are
        // about to fail.
        handler.removeMessages(15, event);
        handler.removeMessages(16, event);
        FeatureInfo feature = ApiFeatureKey.getFeature(event);
        // Matches are collected first and removed afterwards, because removing from the LinkedList
        // while iterating over it would throw ConcurrentModificationException.
        ArrayList<TaskApiCall> failed = new ArrayList<>();
        for (TaskApiCall call : record.queue) {
            if (call instanceof FeatureMethod) {
                FeatureInfo[] required = ((FeatureMethod) call).getRequiredFeatures(record);
                // A call fails only if it requires this feature at the awaited version or newer; a
                // wait for version 3 fails a call needing version 5 but keeps one needing version
                // 2.
                if (required != null && contains(required, feature)) {
                    failed.add(call);
                }
            }
        }
        for (TaskApiCall call : failed) {
            record.queue.remove(call);
            call.notifyException(new MissingFeatureException(feature));
        }
    }

    public final void connect() {
        // Does nothing while a connection is up or under way, so repeated submits start only one
        // connect.
        if (client.isConnected() || client.isConnecting()) {
            return;
        }
        int errorCode = ApiManager.getVersionChecker(manager).resolveErrorCode(ApiManager.getContext(manager), client);
        // A nonzero code from the version checker fails the connection through the normal failure
        // path without contacting the service.
        if (errorCode != 0) {
            ConnectionResult result = new ConnectionResult(errorCode, null);
            Log.w("GoogleApiManager", "The service for " + client.getClass().getName() + " is not available: " + result);
            onConnectionFailed(result);
            return;
        }
        ApiManagerCallbacks callbacks = new ApiManagerCallbacks(manager, client, apiKey);
        // Sign-in starts alongside the client connection, and both use the same callbacks object.
        if (client.requiresSignIn() && signInCoordinator != null) {
            signInCoordinator.connect(callbacks);
        }
        try {
            client.connect(callbacks);
        } catch (SecurityException e) {
            // The exception is passed along so that queued calls fail with it rather than with a
            // status.
            onConnectionFailed(new ConnectionResult(10), e);
        }
    }

    public final void submit(TaskApiCall call) {
        if (client.isConnected()) {
            // A call that execute leaves unfinished because of a missing feature is queued rather
            // than dropped.
            if (execute(call)) {
                return;
            }
            queue.add(call);
            return;
        }
        queue.add(call);
        // A stored error that has a resolution is replayed instead of reconnecting, so the
        // resolution flow runs again for the new call.
        ConnectionResult error = connectionError;
        if (error != null && error.hasResolution()) {
            onConnectionFailed(error);
        } else {
            connect();
        }
    }

    /** Drops the client on sign-out: queued and pending calls fail, listeners are unregistered. */
    public final void disconnect() {
        failQueued(ApiManager.signOutStatus, null, false);
        // failAll(false) fails every tracked result, whether or not it was flagged for sign-out.
        pendingResults.failAll(false, ApiManager.signOutStatus);
        // The loop runs over a copy of the keys, so submitted tasks can change registrations
        // without breaking it.
        for (ListenerHolder<?> key : registrations.keySet().toArray(new ListenerHolder<?>[0])) {
            submit(new UnregisterListenerTask(key, new app.tasks.TaskCompletionSource<>()));
        }
        reportToTrackers(new ConnectionResult(4));
        if (client.isConnected()) {
            client.disconnect();
        }
    }

    public final void retry() {
        // Reconnects only while a resolve is in progress; otherwise it does nothing.
        if (resolving) {
            connect();
        }
    }

    public final void onReconnect() {
        // After a successful connect, endResolving has cleared the flag, so this does nothing.
        if (resolving) {
            endResolving();
            failWithStatus(this, new Status(22, "API failed to connect while resuming due to an unknown error."));
            client.disconnect("Timing out connection while resuming.");
        }
    }

    public final void onRetryTimeout() {
        // Only an idle client is dropped; pendingResults.isEmpty also removes results that have
        // completed.
        if (client.isConnected() && registrations.isEmpty() && queue.isEmpty() && pendingResults.isEmpty()) {
            client.disconnect("Timing out service connection.");
        }
    }

    public final void onSignInFailed(@RecentlyNonNull ConnectionResult result) {
        onConnectionFailed(result, null);
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        // Record state is changed only on the manager's looper, so a callback arriving on another
        // thread is posted there.
        if (Looper.myLooper() == ApiManager.getHandler(manager).getLooper()) {
            handleConnected();
        } else {
            ApiManager.getHandler(manager).post(this::handleConnected);
        }
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        if (Looper.myLooper() == ApiManager.getHandler(manager).getLooper()) {
            handleSuspended(cause);
        } else {
            ApiManager.getHandler(manager).post(() -> handleSuspended(cause));
        }
    }

    @Override
    public final void onConnectionFailed(@RecentlyNonNull ConnectionResult result) {
        onConnectionFailed(result, null);
    }

    public final void onConnectionFailed(ConnectionResult result, Exception exception) {
        if (signInCoordinator != null) {
            signInCoordinator.disconnect();
        }
        reset();
        reportToTrackers(result);
        // Code 4 fails every queued call with the not-signed-in status and stores no error.
        if (result.getErrorCode() == 4) {
            failWithStatus(this, ApiManager.getNotSignedInStatus());
            return;
        }
        // With nothing queued, the error is only remembered for submit to act on later.
        if (queue.isEmpty()) {
            connectionError = result;
            return;
        }
        if (exception != null) {
            failQueued(null, exception, false);
            return;
        }
        Status status = ApiManager.buildUnavailableStatus(apiKey, result);
        // This first pass fails only featureId 2 calls; the others stay queued for a resolution or
        // a retry.
        failQueued(status, null, true);
        if (queue.isEmpty()) {
            return;
        }
        PlayServicesErrorCallbackImpl callback = ApiManager.getRuntimeConfig(manager);
        // The error callback may show a resolution, but only for keys in the manager's pending
        // set.
        if (callback != null && ApiManager.getPendingKeys(manager).contains(apiKey)
                && callback.showError(result, recordId)) {
            return;
        }
        if (manager.tryResolveError(result, recordId)) {
            return;
        }
        // Code 18 starts a resolve, so message 9 is scheduled after the initial delay instead of
        // failing the queue.
        if (result.getErrorCode() == 18) {
            resolving = true;
        }
        if (resolving) {
            Handler handler = ApiManager.getHandler(manager);
            handler.sendMessageDelayed(handler.obtainMessage(9, apiKey), ApiManager.getInitialDelayMs(manager));
            return;
        }
        // No resolution path applied, so the remaining queued calls fail with the unavailable
        // status.
        failWithStatus(this, status);
    }

    public final void handleConnected() {
        reset();
        // Trackers learn of the success before the queue runs, and endResolving cancels messages 9
        // and 11 before the idle countdown starts.
        reportToTrackers(ConnectionResult.RESULT_SUCCESS);
        endResolving();
        runQueue();
        scheduleIdleTimeout();
    }

    public final void handleSuspended(int cause) {
        reset();
        resolving = true;
        Handler handler = ApiManager.getHandler(manager);
        // Both messages are keyed by apiKey so that endResolving can cancel them once a connection
        // succeeds.
        handler.sendMessageDelayed(handler.obtainMessage(9, apiKey), ApiManager.getInitialDelayMs(manager));
        handler.sendMessageDelayed(handler.obtainMessage(11, apiKey), ApiManager.getMaxDelayMs(manager));
    }

    public final void runQueue() {
        // The loop iterates over a snapshot because finished calls are removed from the queue, and
        // it stops as soon as the client disconnects, leaving the rest queued.
        ArrayList<TaskApiCall> calls = new ArrayList<>(queue);
        for (TaskApiCall call : calls) {
            if (!client.isConnected()) {
                return;
            }
            if (execute(call)) {
                queue.remove(call);
            }
        }
    }

    /** Runs a call on the connected client; false keeps it queued (a feature is missing). */
    public final boolean execute(TaskApiCall call) {
        if (call instanceof FeatureMethod) {
            FeatureMethod method = (FeatureMethod) call;
            FeatureInfo missing = findMissingFeature(method.getRequiredFeatures(this));
            if (missing != null) {
                // A call that cannot wait fails at once, and true tells the caller it is finished.
                if (!method.hasRequiredFeatures(this)) {
                    call.notifyException(new MissingFeatureException(missing));
                    return true;
                }
                ApiFeatureKey key = new ApiFeatureKey(apiKey, missing, null);
                // A second call missing the same feature shares the messages already scheduled.
                if (!featureWaits.contains(key)) {
                    featureWaits.add(key);
                    Handler handler = ApiManager.getHandler(manager);
                    handler.sendMessageDelayed(handler.obtainMessage(15, key), ApiManager.getInitialDelayMs(manager));
                    handler.sendMessageDelayed(handler.obtainMessage(16, key), ApiManager.getMaxDelayMs(manager));
                }
                return false;
            }
        }
        // The call is registered before it runs, flagged by requiresSignIn, so disconnect or a
        // sign-out failAll can still reach it while it is in flight.
        call.notifyListener(pendingResults, client.requiresSignIn());
        try {
            call.execute(this);
        } catch (DeadObjectException e) {
            // A dead binder is handled as suspension cause 1, and the call still counts as handled
            // and leaves the queue.
            onConnectionSuspended(1);
            client.disconnect("DeadObjectException thrown while running ApiCallRunner.");
        }
        return true;
    }

    public final FeatureInfo findMissingFeature(FeatureInfo[] required) {
        if (required == null || required.length == 0) {
            return null;
        }
        FeatureInfo[] available = client.getAvailableFeatures();
        // A null list from the client counts as empty, so every requirement is then missing.
        if (available == null) {
            available = new FeatureInfo[0];
        }
        // Returns the first unmet requirement in array order.
        for (FeatureInfo feature : required) {
            if (!contains(available, feature)) {
                return feature;
            }
        }
        return null;
    }

    public static boolean contains(FeatureInfo[] features, FeatureInfo feature) {
        for (FeatureInfo item : features) {
            // An available version 5 satisfies a required version 3 of the same name; version 2
            // does not.
            if (item.getName().equals(feature.getName()) && item.getVersion() >= feature.getVersion()) {
                return true;
            }
        }
        return false;
    }

    public final void failQueued(Status status, Exception exception, boolean onlyFeatureCalls) {
        Iterator<TaskApiCall> it = queue.iterator();
        while (it.hasNext()) {
            TaskApiCall call = it.next();
            if (onlyFeatureCalls && call.featureId != 2) {
                continue;
            }
            it.remove();
            // A non-null status takes precedence; otherwise every removed call receives the
            // exception.
            if (status != null) {
                call.notifyStatus(status);
            } else {
                call.notifyException(exception);
            }
        }
    }

    public final void reportToTrackers(ConnectionResult result) {
        for (ConnectionResultTracker tracker : trackers) {
            // Only a success carries the endpoint package name; failures report null.
            String description = ConnectionResult.RESULT_SUCCESS.equals(result) ? client.getEndpointPackageName() : null;
            tracker.putResult(apiKey, result, description);
        }
        trackers.clear();
    }

    public final void endResolving() {
        if (resolving) {
            Handler handler = ApiManager.getHandler(manager);
            handler.removeMessages(11, apiKey);
            handler.removeMessages(9, apiKey);
            resolving = false;
        }
    }

    public final void scheduleIdleTimeout() {
        Handler handler = ApiManager.getHandler(manager);
        // Removing the old message first lets each connection restart the single idle countdown.
        handler.removeMessages(12, apiKey);
        handler.sendMessageDelayed(handler.obtainMessage(12, apiKey), ApiManager.getRetryDelayMs(manager));
    }
}
