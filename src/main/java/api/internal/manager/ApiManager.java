/*
 * Runs API client work on one background handler thread. Callers on any thread post integer-coded
 * messages (calls, registrations, errors, sign-out, telemetry), and handleMessage processes them
 * in order on that looper. It keeps one ClientRecord per ApiKey in clientRecords. A sign-out
 * counter is stamped into each queued call so that calls queued before a sign-out are failed.
 * Telemetry events are either sent at once or batched in currentTelemetryData, and a delayed
 * message 17 flushes the batch.
 */
package api.internal.manager;

import app.auth.parcel.Gift;
import app.auth.parcel.ClientFactory;
import app.auth.parcel.MethodInvocation;
import app.auth.parcel.ParcelableConfig;
import app.auth.parcel.RequestExecutor;
import app.auth.parcel.TelemetryConfigManager;
import app.auth.parcel.TelemetryData;
import app.availability.ApiAvailability;
import app.tasks.Task;
import app.tasks.TaskCompletionSource;
import app.util.core.PackageChecks;
import api.Api;
import api.ApiClient2;
import com.google.android.gms.common.api.Result;
import ipc.telemetry.TelemetryHandler;
import androidx.collection.ArraySet;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

public class ApiManager implements Handler.Callback {
    @RecentlyNonNull
    public static final Status signOutStatus = new Status(4, "Sign-out occurred while this API call was in progress.");
    public static final Status notSignedInStatus = new Status(4, "The user must be signed in to make this API call.");
    /**
     * Guards lazy creation of instance in getInstance and the read of instance in signOut.
     */
    public static final Object lock = new Object();
    public static ApiManager instance;
    public final Context context;
    /**
     * Incremented by signOut. submitApiCall and submitTask copy its current value into each
     * MethodCallHolder so handleMessage can tell which calls predate a sign-out.
     */
    public final AtomicInteger signOutCount;
    /**
     * Starts at 1, so getNextSequenceNumber hands out 1, 2, 3 and so on.
     */
    public final AtomicInteger sequenceNumber;
    /**
     * Initial capacity 5, load factor 0.75 and concurrency level 1. getClientRecord reads it
     * directly, while the handleMessage cases add and remove entries.
     */
    public final Map<ApiKey<?>, ClientRecord<?>> clientRecords;
    public final Set<ApiKey<?>> pendingKeys;
    /**
     * Filled by getOrCreateClientRecord for records pending sign-out, and drained and cleared by
     * message 10.
     */
    public final Set<ApiKey<?>> keysToRemove;
    @NotOnlyInitialized
    public final Handler handler;
    public long maxDelayMs;
    public long initialDelayMs;
    /**
     * 10 s while the app is foreground and 300 s otherwise, as set by messages 1 and 6. It is also
     * the delay used to schedule message 12 for each key.
     */
    public long retryDelayMs;
    /**
     * Batch of telemetry events waiting for message 17. It is null when nothing is batched.
     */
    public TelemetryData currentTelemetryData;
    public RequestExecutor telemetryLogger;
    public final ApiAvailability availabilityChecker;
    public final Gift versionChecker;
    public PlayServicesErrorCallbackImpl runtimeConfig = null;
    /**
     * Volatile because it is written in the constructor and read through isServiceAvailable. It is
     * false when PackageChecks.isRestricted reports the context as restricted.
     */
    public volatile boolean serviceAvailable = true;
    /**
     * When true, shouldReportTelemetry returns false. markDisabled sets it and message 19 clears
     * it.
     */
    public boolean disabled = false;

    @RecentlyNonNull
    public static ApiManager getInstance(@RecentlyNonNull Context context) {
        // The first call under the lock starts a HandlerThread named GoogleApiHandler with
        // priority 9. It then builds the singleton from the application context, not the caller's
        // context. Later calls return the same instance.
        synchronized (lock) {
            if (instance == null) {
                HandlerThread thread = new HandlerThread("GoogleApiHandler", 9);
                thread.start();
                // HandlerThread.getLooper blocks until the started thread has prepared its looper,
                // so the handler is never built on a null looper.
                Looper looper = thread.getLooper();
                instance = new ApiManager(context.getApplicationContext(), looper, ApiAvailability.getInstance());
            }
            return instance;
        }
    }

    public ApiManager(Context context, Looper looper, ApiAvailability availability) {
        this.initialDelayMs = 5_000L;
        this.maxDelayMs = 120_000L;
        this.retryDelayMs = 10_000L;
        this.disabled = false;
        this.sequenceNumber = new AtomicInteger(1);
        this.signOutCount = new AtomicInteger(0);
        // Created before the handler, because messages posted from here on read these collections.
        this.clientRecords = new ConcurrentHashMap<>(5, 0.75f, 1);
        this.pendingKeys = new ArraySet<>();
        this.keysToRemove = new ArraySet<>();
        this.context = context;
        this.handler = new TelemetryHandler(looper, this);
        this.availabilityChecker = availability;
        this.versionChecker = new Gift(availability);
        if (PackageChecks.isRestricted(context)) {
            this.serviceAvailable = false;
        }
        // Queues message 6 so that foreground tracking is registered on the handler thread, not on
        // the constructing thread.
        this.handler.sendMessage(this.handler.obtainMessage(6));
    }
    public static void signOut() {
        synchronized (lock) {
            if (instance != null) {
                // The counter is raised before message 10 is posted. Any call already queued
                // therefore carries a stale count when handleMessage checks it.
                instance.signOutCount.incrementAndGet();
                // Posted at the front of the queue, so records flagged for removal are
                // disconnected before earlier queued calls are handled.
                instance.handler.sendMessageAtFrontOfQueue(instance.handler.obtainMessage(10));
            }
        }
    }
    public final <T> void addCompletionListener(TaskCompletionSource<T> source, int telemetryVersion, ApiClient2<?> client) {
        // A telemetry version of 0 means no reporting, so no listener is attached.
        if (telemetryVersion == 0) return;
        ClientTelemetryReporter reporter = ClientTelemetryReporter.create(this, telemetryVersion, client.getApiKey());
        if (reporter != null) {
            Task<T> task = source.getTask();
            // The reporter runs through HandlerExecutor on this manager's handler once the task
            // completes. No listener is added when create returns null.
            task.addOnCompleteListener(HandlerExecutor.of(this.handler), reporter);
        }
    }
    /**
     * Both callers shown are handleMessage cases, so the non-atomic get-then-put runs on the
     * handler thread. Each call on a record pending sign-out queues its key for removal by message
     * 10. connect is invoked on every call, whether the record is new or reused.
     */
    public final ClientRecord<?> getOrCreateClientRecord(ApiClient2<?> client) {
        ApiKey<?> apiKey = client.getApiKey();
        ClientRecord<?> clientRecord = this.clientRecords.get(apiKey);
        if (clientRecord == null) {
            clientRecord = new ClientRecord<>(this, client);
            this.clientRecords.put(apiKey, clientRecord);
        }
        if (clientRecord.isPendingSignOut()) {
            this.keysToRemove.add(apiKey);
        }
        clientRecord.connect();
        return clientRecord;
    }

    public final void reportTelemetry() {
        TelemetryData telemetryData = this.currentTelemetryData;
        if (telemetryData != null) {
            // The batch is sent if its version is positive or if shouldReportTelemetry allows it.
            // Either way it is discarded on the next line, so a version-0 batch with telemetry
            // blocked is dropped.
            if (telemetryData.getVersion() > 0 || this.shouldReportTelemetry()) {
                this.getTelemetryLogger().execute(telemetryData);
            }
            this.currentTelemetryData = null;
        }
    }

    public final RequestExecutor getTelemetryLogger() {
        // Created on first use from the stored application context and reused afterwards.
        if (this.telemetryLogger == null) {
            this.telemetryLogger = ClientFactory.createDefault(this.context);
        }
        return this.telemetryLogger;
    }

    public final int getNextSequenceNumber() {
        return this.sequenceNumber.getAndIncrement();
    }

    public final void sendRegistration(@RecentlyNonNull ApiClient2<?> client) {
        // Message 7 creates or reuses the client's record on the handler thread.
        this.handler.sendMessage(this.handler.obtainMessage(7, client));
    }

    public final void restartAll() {
        Handler handler = this.handler;
        // Message 3 resets and reconnects every record.
        handler.sendMessage(handler.obtainMessage(3));
    }

    public final ClientRecord<?> getClientRecord(ApiKey<?> key) {
        return clientRecords.get(key);
    }

    public final <O> void submitApiCall(@RecentlyNonNull ApiClient2<O> client, int featureId, @RecentlyNonNull ApiMethodImpl<? extends Result, ? extends Api.AnyClient> method) {
        ApiCall apiCall = new ApiCall(featureId, method);
        Handler handler = this.handler;
        // Message 4 carries the sign-out count at submit time. A sign-out between this post and
        // its handling makes the call fail with signOutStatus if the record is pending sign-out.
        handler.sendMessage(handler.obtainMessage(4, new MethodCallHolder(apiCall, this.signOutCount.get(), client)));
    }

    public final void sendCallbackStatus(MethodInvocation event, int telemetryVersion, long batchDelayMs, int maxBatchSize) {
        Handler handler = this.handler;
        // Message 18 sends the event at once when batchDelayMs is 0. Otherwise it batches the
        // event up to maxBatchSize under the same telemetry version.
        handler.sendMessage(handler.obtainMessage(18, new CallbackStatus(event, telemetryVersion, batchDelayMs, maxBatchSize)));
    }

    public final boolean shouldReportTelemetry() {
        if (disabled) return false;
        ParcelableConfig config = TelemetryConfigManager.getInstance().getConfig();
        // A missing config counts as enabled. Only a config with telemetry off blocks reporting.
        boolean telemetryEnabled = config != null ? config.isTelemetryEnabled() : true;
        if (!telemetryEnabled) return false;
        // Only a cached code of -1 or 0 allows reporting. Any other code blocks it.
        int errorCode = versionChecker.getCachedErrorCode(context, 203390000);
        return errorCode == -1 || errorCode == 0;
    }

    public final boolean tryResolveError(ConnectionResult result, int clientId) {
        // Delegates to ApiAvailability.resolveError, and onError uses the boolean it returns.
        return availabilityChecker.resolveError(context, result, clientId);
    }

    public final void onError(@RecentlyNonNull ConnectionResult result, int clientId) {
        // If the error is resolved here, nothing is queued. Otherwise message 5 carries clientId in arg1
        // as the record id.
        if (tryResolveError(result, clientId)) return;
        Handler handler = this.handler;
        handler.sendMessage(handler.obtainMessage(5, clientId, 0, result));
    }

    public final <O, ResultT> void submitTask(@RecentlyNonNull ApiClient2<O> client, int featureVersion, @RecentlyNonNull RemoteCall<? extends Api.AnyClient, ResultT> call, @RecentlyNonNull TaskCompletionSource<ResultT> source, @RecentlyNonNull StatusExceptionMapper mapper) {
        // The completion listener uses the call's own feature version, while the queued task gets
        // the featureVersion argument.
        addCompletionListener(source, call.getFeatureVersion(), client);
        TaskApiCall apiCall = new RemoteCallTask<>(featureVersion, call, source, mapper);
        Handler handler = this.handler;
        handler.sendMessage(handler.obtainMessage(4, new MethodCallHolder(apiCall, signOutCount.get(), client)));
    }

    public static boolean markDisabled(ApiManager manager, boolean flag) {
        // Sets disabled whatever flag is, which stops telemetry reporting until message 19
        // arrives.
        manager.disabled = true;
        return true;
    }

    public static Status getNotSignedInStatus() {
        return notSignedInStatus;
    }

    /**
     * The static accessors from here on take the manager as an argument and return its fields
     * unchanged.
     */
    public static boolean isServiceAvailable(ApiManager manager) {
        return manager.serviceAvailable;
    }

    public static long getRetryDelayMs(ApiManager manager) {
        return manager.retryDelayMs;
    }

    public static ApiAvailability getAvailabilityChecker(ApiManager manager) {
        return manager.availabilityChecker;
    }

    public static Status getUnavailableStatus(ApiKey key, ConnectionResult result) {
        return buildUnavailableStatus(key, result);
    }

    public static Map getClientRecords(ApiManager manager) {
        return manager.clientRecords;
    }

    public static Status buildUnavailableStatus(ApiKey<?> key, ConnectionResult result) {
        String apiName = key.getApiName();
        String resultText = String.valueOf(result);
        // 63 is the length of the fixed text "API: " plus " is not available on this device.
        // Connection failed with: ". String.valueOf turns a null name into "null", so the length
        // is still defined.
        int capacity = String.valueOf(apiName).length() + 63 + String.valueOf(resultText).length();
        String message = new StringBuilder(capacity).append("API: ").append(apiName)
                .append(" is not available on this device. Connection failed with: ").append(resultText).toString();
        // The ConnectionResult is passed into the Status together with the built message.
        return new Status(result, message);
    }

    public static Context getContext(ApiManager manager) {
        return manager.context;
    }

    public static Handler getHandler(ApiManager manager) {
        return manager.handler;
    }

    public static long getInitialDelayMs(ApiManager manager) {
        return manager.initialDelayMs;
    }

    public static Gift getVersionChecker(ApiManager manager) {
        return manager.versionChecker;
    }

    public static long getMaxDelayMs(ApiManager manager) {
        return manager.maxDelayMs;
    }

    public static Object getLock() {
        return lock;
    }

    public static PlayServicesErrorCallbackImpl getRuntimeConfig(ApiManager manager) {
        return manager.runtimeConfig;
    }

    public static Set getPendingKeys(ApiManager manager) {
        return manager.pendingKeys;
    }

    /**
     * Runs only on the handler thread, so the cases share fields without locking.
     */
    @Override
    public final boolean handleMessage(@RecentlyNonNull Message msg) {
        int what = msg.what;
        switch (what) {
            case 1:
                // A true argument gives 10 s and false gives 300 s. Pending retry timers (message
                // 12) are dropped and rescheduled for every key with the new delay.
                this.retryDelayMs = false != ((Boolean) msg.obj).booleanValue() ? 10000L : 300000L;
                this.handler.removeMessages(12);
                for (ApiKey<?> key : clientRecords.keySet()) {
                    Handler handler = this.handler;
                    handler.sendMessageDelayed(handler.obtainMessage(12, key), retryDelayMs);
                }
                break;
            case 2:
                ConnectionResultTracker resultTracker = (ConnectionResultTracker) msg.obj;
                // Each key gets a result: error 13 if it has no record, success with the endpoint
                // package name if connected, or the stored error. Otherwise the tracker is handed
                // to the record and a connect is started. The break after a missing key ends the
                // loop, so later keys are not visited.
                Iterator keyIter = resultTracker.getKeys().iterator();
                while (keyIter.hasNext()) {
                    ApiKey<?> key = (ApiKey) keyIter.next();
                    ClientRecord<?> existingRecord = clientRecords.get(key);
                    if (existingRecord == null) {
                        resultTracker.putResult(key, new ConnectionResult(13), null);
                        break;
                    } else if (existingRecord.isConnected()) {
                        resultTracker.putResult(key, ConnectionResult.RESULT_SUCCESS, existingRecord.getClient().getEndpointPackageName());
                    } else {
                        ConnectionResult connectionError = existingRecord.getConnectionError();
                        if (connectionError != null) {
                            resultTracker.putResult(key, connectionError, null);
                        } else {
                            existingRecord.addTracker(resultTracker);
                            existingRecord.connect();
                        }
                    }
                }
                break;
            case 3:
                Iterator recordIter = this.clientRecords.values().iterator();
                while (recordIter.hasNext()) {
                    ClientRecord<?> record = (ClientRecord) recordIter.next();
                    // Every record is reset and then reconnected.
                    record.reset();
                    record.connect();
                }
                break;
            case 4:
            case 8:
            case 13:
                MethodCallHolder request = (MethodCallHolder) msg.obj;
                ClientRecord<?> existingRecord = clientRecords.get(request.request.getApiKey());
                // A call for an unknown key creates its record through getOrCreateClientRecord.
                ClientRecord<?> targetRecord = (existingRecord == null) ? getOrCreateClientRecord(request.request) : existingRecord;
                // calls queued before the latest sign-out are failed instead of run
                if (!targetRecord.isPendingSignOut() || signOutCount.get() == request.index)
                    targetRecord.submit(request.handler);
                else {
                    request.handler.notifyStatus(signOutStatus);
                    targetRecord.disconnect();
                }
                break;
            case 5:
                int recordId = msg.arg1;
                ConnectionResult connectionResult = (ConnectionResult) msg.obj;
                ClientRecord<?> foundRecord = null;
                // Records are matched by record id from arg1 with a linear scan of the map's
                // values.
                Iterator recordValues = this.clientRecords.values().iterator();
                while (recordValues.hasNext()) {
                    ClientRecord<?> rec = (ClientRecord) recordValues.next();
                    if (rec.getRecordId() == recordId) {
                        foundRecord = rec;
                        break;
                    }
                }
                if (foundRecord != null) {
                    // Error 13 becomes status 17 with a canceled-by-user message. Any other error
                    // becomes the unavailable-API status built by buildUnavailableStatus.
                    if (connectionResult.getErrorCode() == 13) {
                        String errorCode = this.availabilityChecker.getErrorString(connectionResult.getErrorCode());
                        String errorString = connectionResult.getErrorMessage();
                        // 69 is the length of the fixed sentence plus the ": " separator.
                        StringBuilder sb = new StringBuilder(69 + String.valueOf(errorCode).length() + String.valueOf(errorString).length());
                        sb.append("Error resolution was canceled by the user, original error message: ");
                        sb.append(errorCode).append(": ").append(errorString);
                        ClientRecord.failWithStatus(foundRecord, new Status(17, sb.toString()));
                    } else {
                        ClientRecord.failWithStatus(foundRecord, buildUnavailableStatus(ClientRecord.getRecordApiKey(foundRecord), connectionResult));
                    }
                } else {
                    StringBuilder sb2 = new StringBuilder(76);
                    sb2.append("Could not find API instance ").append(recordId).append(" while trying to fail enqueued calls.");
                    // Log.wtf is given a fresh Exception so that the log carries a stack trace.
                    Log.wtf("GoogleApiManager", sb2.toString(), new Exception());
                }
                break;
            case 6:
                // Foreground tracking is registered only when the application context is an
                // Application. If checkForeground(true) reports background at start, the retry
                // delay becomes 300 s.
                if (this.context.getApplicationContext() instanceof Application) {
                    ForegroundTracker.register((Application) this.context.getApplicationContext());
                    ForegroundTracker.getInstance().addListener(new ConnectionStateForwarder(this));
                    if (!ForegroundTracker.getInstance().checkForeground(true))
                        this.retryDelayMs = 300000L;
                }
                break;
            case 7:
                ApiClient2<?> apiClient = (ApiClient2) msg.obj;
                getOrCreateClientRecord(apiClient);
                break;
            case 9:
                // The retry is skipped when the record has already been removed, for example by a
                // sign-out.
                if (clientRecords.containsKey(msg.obj))
                    ((ClientRecord) this.clientRecords.get(msg.obj)).retry();
                break;
            case 10:
                // Removes and disconnects each flagged record, then clears the set so that later
                // sign-outs start empty.
                Iterator keysToRemoveIter = this.keysToRemove.iterator();
                while (keysToRemoveIter.hasNext()) {
                    ApiKey<?> keyToRemove = (ApiKey) keysToRemoveIter.next();
                    ClientRecord<?> removedRecord = clientRecords.remove(keyToRemove);
                    if (removedRecord != null) {
                        removedRecord.disconnect();
                    }
                }
                this.keysToRemove.clear();
                break;
            case 11:
                if (clientRecords.containsKey(msg.obj)) {
                    // The record's onReconnect is called only while the key is still registered.
                    this.clientRecords.get(msg.obj).onReconnect();
                } else break;
                break;
            case 12:
                if (clientRecords.containsKey(msg.obj)) {
                    // Fires after retryDelayMs, as scheduled by message 1. The record's
                    // onRetryTimeout is called only if the key is still registered.
                    this.clientRecords.get(msg.obj).onRetryTimeout();
                } else break;
                break;
            case 14:
                RegistrationPair registrationPair = (RegistrationPair) msg.obj;
                ApiKey<?> listenerKey = registrationPair.getListener();
                // The task resolves to the record's connection check, or to false when no record
                // exists for the key.
                if (clientRecords.containsKey(listenerKey)) {
                    boolean isConnected = ClientRecord.isClientConnected(this.clientRecords.get(listenerKey), false);
                    registrationPair.getTaskSource().setResult(isConnected);
                } else {
                    registrationPair.getTaskSource().setResult(false);
                }
                break;
            case 15:
                ApiFeatureKey clientEvent = (ApiFeatureKey) msg.obj;
                // Events for an ApiKey with no record are dropped. Message 16 follows the same
                // rule for pending events.
                if (clientRecords.containsKey(ApiFeatureKey.getApiKey(clientEvent))) {
                    ClientRecord.dispatchEvent((ClientRecord) this.clientRecords.get(ApiFeatureKey.getApiKey(clientEvent)), clientEvent);
                } else break;
                break;
            case 16:
                ApiFeatureKey pendingEvent = (ApiFeatureKey) msg.obj;
                if (clientRecords.containsKey(ApiFeatureKey.getApiKey(pendingEvent))) {
                    ClientRecord.dispatchPendingEvent((ClientRecord) this.clientRecords.get(ApiFeatureKey.getApiKey(pendingEvent)), pendingEvent);
                } else break;
                break;
            case 17:
                // The batch timer has fired, so the current batch is sent or dropped.
                this.reportTelemetry();
                break;
            case 18:
                CallbackStatus callbackStatus = (CallbackStatus) msg.obj;
                // A delay of 0 sends a one-event TelemetryData at once and leaves any open batch
                // untouched.
                if (callbackStatus.batchDelayMs == 0L) {
                    List<MethodInvocation> eventList = Arrays.asList(callbackStatus.event);
                    TelemetryData telemetryData = new TelemetryData(callbackStatus.telemetryVersion, eventList);
                    this.getTelemetryLogger().execute(telemetryData);
                } else {
                    List<MethodInvocation> currentInvocations = null;
                    if (this.currentTelemetryData != null) {
                        currentInvocations = this.currentTelemetryData.getMethodInvocations();
                        // A different version or a full batch flushes the old batch and cancels
                        // its timer. For example, a version-1 batch already holding 5 events with
                        // maxBatchSize 5 is flushed. The new event then starts a fresh batch
                        // below.
                        if (this.currentTelemetryData.getVersion() != callbackStatus.telemetryVersion || currentInvocations != null && currentInvocations.size() >= callbackStatus.maxBatchSize) {
                            this.handler.removeMessages(17);
                            this.reportTelemetry();
                        } else
                            this.currentTelemetryData.addMethodInvocation(callbackStatus.event);
                    }
                    // Reached with a null batch only when there was no batch or it was just
                    // flushed. The new batch holds this event, and message 17 is scheduled after
                    // batchDelayMs. Appended events add no timer.
                    if (this.currentTelemetryData == null) {
                        ArrayList arr = new ArrayList();
                        arr.add(callbackStatus.event);
                        this.currentTelemetryData = new TelemetryData(callbackStatus.telemetryVersion, arr);
                        Handler handler = this.handler;
                        handler.sendMessageDelayed(handler.obtainMessage(17), callbackStatus.batchDelayMs);
                    }
                }
                break;
            case 19:
                // Re-enables telemetry that markDisabled turned off.
                this.disabled = false;
                break;
            default: {
                StringBuilder msgBuilder = new StringBuilder(31);
                msgBuilder.append("Unknown message id: ").append(what);
                Log.w("GoogleApiManager", msgBuilder.toString());
                // Returning false tells the Handler that this callback did not consume the
                // message, so the Handler falls back to its own handleMessage.
                return false;
            }
        }
        return true;
    }
}
