/*
 * Reports the outcome of one API call for telemetry. create runs when a call starts. It checks the
 * manager's reporting switch, the shared config and the client's connection response, then returns
 * either null or a reporter holding the start time. When the call's task finishes, onComplete
 * repeats those checks and turns the task outcome into a status code and an error code. It then
 * hands a MethodInvocation and the batch settings to the manager's sendCallbackStatus. The client
 * record's telemetry count is shared state: create raises it, and resolveConfig refuses calls once
 * the count reaches the connection response's version.
 */
package api.internal.manager;

import api.StatusException;
import app.auth.parcel.BaseServiceClient;
import app.auth.parcel.ConnectionResponse;
import app.auth.parcel.MethodInvocation;
import app.auth.parcel.ParcelableConfig;
import app.auth.parcel.TelemetryConfigManager;
import app.tasks.CompleteListener;
import app.tasks.Task;
import app.util.core.ArrayUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

public final class ClientTelemetryReporter<T> implements CompleteListener<T> {
    /**
     * Wall-clock start in milliseconds, or 0 when create chose not to record timing; onComplete
     * reads 0 as timing off.
     */
    public final long startTime;
    public final int sourceId;
    public final ApiKey<?> apiKey;
    public final ApiManager source;

    public ClientTelemetryReporter(ApiManager source, int sourceId, ApiKey<?> apiKey, long startTime, String label, String description) {
        this.source = source;
        this.sourceId = sourceId;
        this.apiKey = apiKey;
        this.startTime = startTime;
    }

    /**
     * Returns null when reporting is disabled, the config turns telemetry off, the client is not a
     * BaseServiceClient, or resolveConfig rejects the call. Callers must handle null.
     */
    public static <T> ClientTelemetryReporter<T> create(ApiManager source, int sourceId, ApiKey<?> apiKey) {
        if (!source.shouldReportTelemetry()) {
            return null;
        }
        ParcelableConfig config = TelemetryConfigManager.getInstance().getConfig();
        // Timing is on by default when no config exists; the config, then the connection response,
        // may override it.
        boolean recordTiming = true;
        if (config != null) {
            if (!config.isTelemetryEnabled()) {
                return null;
            }
            recordTiming = config.isTimingEnabled();
            ClientRecord<?> clientRecord = source.getClientRecord(apiKey);
            if (clientRecord != null) {
                // A record whose client is not a BaseServiceClient gets no reporter, whereas a
                // missing record still gets one.
                if (!(clientRecord.getClient() instanceof BaseServiceClient)) {
                    return null;
                }
                BaseServiceClient baseServiceClient = (BaseServiceClient) clientRecord.getClient();
                // The connection response is consulted only when one exists and the client is not
                // mid-connect; otherwise the config alone decides timing.
                if (baseServiceClient.hasConnectionResponse() && !baseServiceClient.isConnecting()) {
                    ConnectionResponse resolveConfig = resolveConfig(clientRecord, baseServiceClient, sourceId);
                    if (resolveConfig == null) {
                        return null;
                    }
                    // The count is raised only after resolveConfig has accepted the call.
                    clientRecord.incrementTelemetryCount();
                    recordTiming = resolveConfig.isRequired();
                }
            }
        }
        // Storing 0 instead of the clock marks timing as off for onComplete.
        return new ClientTelemetryReporter<>(source, sourceId, apiKey, recordTiming ? System.currentTimeMillis() : 0L, null, null);
    }

    /**
     * Accepts a call only when the response is available and the source id passes the feature
     * lists. With a required list, the id must be in it; without one, the id must not appear in
     * the optional list.
     */
    public static ConnectionResponse resolveConfig(ClientRecord<?> clientRecord, BaseServiceClient<?> baseServiceClient, int sourceId) {
        ConnectionResponse connectionResponse = baseServiceClient.getConnectionResponse();
        if (connectionResponse != null && connectionResponse.isAvailable()) {
            int[] featureIds = connectionResponse.getFeatureIds();
            if (featureIds == null) {
                int[] optionalFeatureIds = connectionResponse.getOptionalFeatureIds();
                if (optionalFeatureIds != null && ArrayUtils.containsInt(optionalFeatureIds, sourceId)) {
                    return null;
                }
            } else if (!ArrayUtils.containsInt(featureIds, sourceId)) {
                return null;
            }
            // Accepted only while the count stays below the response's version: with version 3,
            // count 2 passes and count 3 gives null.
            if (clientRecord.getTelemetryCount() < connectionResponse.getVersion()) {
                return connectionResponse;
            }
            return null;
        }
        return null;
    }

    @Override
    public final void onComplete(Task<T> task) {
        int reportVersion;
        int reportBatchDelayMs;
        int reportMaxBatchSize;
        int statusCode;
        int errorCode;
        // The same gates as in create are checked again at completion.
        if (!source.shouldReportTelemetry()) {
            return;
        }
        ParcelableConfig config = TelemetryConfigManager.getInstance().getConfig();
        if (config != null && !config.isTelemetryEnabled()) {
            return;
        }
        ClientRecord<?> clientRecord = source.getClientRecord(apiKey);
        if (clientRecord != null && (clientRecord.getClient() instanceof BaseServiceClient)) {
            BaseServiceClient baseServiceClient = (BaseServiceClient) clientRecord.getClient();
            // A zero start time from create keeps timing off whatever the config says.
            boolean recordTiming = startTime > 0;
            int serviceId = baseServiceClient.getServiceId();
            if (config != null) {
                recordTiming &= config.isTimingEnabled();
                int batchDelayMs = config.getBatchDelayMs();
                int maxBatchSize = config.getMaxBatchSize();
                int version = config.getVersion();
                if (baseServiceClient.hasConnectionResponse() && !baseServiceClient.isConnecting()) {
                    ConnectionResponse resolveConfig = resolveConfig(clientRecord, baseServiceClient, sourceId);
                    if (resolveConfig == null) {
                        return;
                    }
                    // The response's flag replaces the config's timing flag rather than combining
                    // with it, though a zero start time still disables timing.
                    recordTiming = resolveConfig.isRequired() && startTime > 0;
                    // The resolved response's version replaces the config's maximum batch size in the
                    // report.
                    maxBatchSize = resolveConfig.getVersion();
                }
                reportVersion = version;
                reportBatchDelayMs = batchDelayMs;
                reportMaxBatchSize = maxBatchSize;
            } else {
                // Without a config, the report uses fixed values: version 0, a 5000 ms delay and a
                // batch size of 100.
                reportVersion = 0;
                reportBatchDelayMs = 5000;
                reportMaxBatchSize = 100;
            }
            // Outcome codes are as follows. Success gives 0 and 0, and cancellation gives 100 and
            // -1. A StatusException gives its status code and its connection result's error code,
            // or -1 when it has none. Any other failure gives 101 and -1.
            if (task.isSuccessful()) {
                errorCode = 0;
                statusCode = 0;
            } else if (task.isCanceled()) {
                statusCode = 100;
                errorCode = -1;
            } else {
                Exception exception = task.getException();
                if (exception instanceof StatusException) {
                    Status status = ((StatusException) exception).getStatus();
                    statusCode = status.getStatusCode();
                    ConnectionResult error = status.getConnectionResult();
                    errorCode = error == null ? -1 : error.getErrorCode();
                } else {
                    statusCode = 101;
                    errorCode = -1;
                }
            }
            // When timing is off, both timestamps are 0, so no duration is reported.
            long startMillis = recordTiming ? startTime : 0L;
            long currentTimeMillis = recordTiming ? System.currentTimeMillis() : 0L;
            MethodInvocation methodInvocation = new MethodInvocation(sourceId, statusCode, errorCode, startMillis, currentTimeMillis, null, null, serviceId);
            source.sendCallbackStatus(methodInvocation, reportVersion, reportBatchDelayMs, reportMaxBatchSize);
        }
    }
}
