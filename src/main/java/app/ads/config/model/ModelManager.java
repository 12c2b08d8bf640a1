/*
 * The constructor captures the package name and app version, then starts two background lookups:
 * the ML SDK version and the instance id. buildRequest and getMlSdkVersion use a finished task's
 * result, or else compute the value on the current thread. Locale tags are read once and shared by
 * all instances through a static cache. sendLogWithType covers plain events, while
 * requestModelDownload and dispatchDownload add download details and a LogEvent.
 */
package app.ads.config.model;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import app.language.model.ImmutableList;
import com.google.android.gms.common.internal.LibraryVersion;
import app.tasks.Task;

import vellebex.internal.ModelBase;
import vellebex.internal.ModelPreferences;
import vellebex.internal.CommonUtils;
import vellebex.internal.MlHandler;

import remote.model.base.RemoteModel;

import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Builds log records for one model name and hands them to the listener on the MlHandler
 * executor.
 */
public final class ModelManager {
    /**
     * Filled on the first getLocaleTags call and never cleared; null means not yet computed.
     */
    public static ImmutableList<String> localeTags = null;
    public final String appVersion;
    public final ModelPreferences configStore;
    public final ResultCallback2 listener;
    public final String modelName;
    public final String packageName;
    public final Task<String> mlSdkVersionTask;
    public final Task<String> mlSdkInstanceIdTask;

    public ModelManager(Context appContext, ModelPreferences configStore, ResultCallback2 listener, String modelName) {
        new HashMap<>();
        new HashMap<>();
        this.packageName = appContext.getPackageName();
        this.appVersion = CommonUtils.getAppVersion(appContext);
        this.configStore = configStore;
        this.listener = listener;
        this.modelName = modelName;
        // Both lookups start in the background here. getMlSdkVersion and buildRequest compute
        // the value directly if a task has not finished yet.
        this.mlSdkVersionTask = MlHandler.getInstance().submit(new KeyLookupCallable(modelName));
        this.mlSdkInstanceIdTask = MlHandler.getInstance().submit(configStore::getOrCreateInstanceId);
    }

    /**
     * Reads the system locale list only once, so locale changes made afterward are not picked up.
     */
    public static synchronized ImmutableList<String> getLocaleTags() {
        ImmutableList<String> immutableList;
        synchronized (ModelManager.class) {
            if (localeTags != null) {
                immutableList = localeTags;
            } else {
                LocaleListCompat locales = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
                List<String> tags = new ArrayList<>();
                for (int i = 0; i < locales.size(); i++) {
                    // Each locale becomes a language tag in list order; for example, two
                    // configured locales give a two-element list.
                    tags.add(CommonUtils.getLanguageTag(locales.get(i)));
                }
                localeTags = ImmutableList.of(tags.toArray(), tags.size());
                immutableList = localeTags;
            }
        }
        return immutableList;
    }

    public final void sendLogWithType(LogSink logSink, ModelDetail eventType) {
        // Resolved on the calling thread before queuing, so the lambda captures a fixed version
        // string.
        String mlSdkVersion = getMlSdkVersion();
        MlHandler.getExecutor().execute(() -> {
            logSink.withDetails(eventType);
            // getLibraryName is read before withOptions replaces the request, so the source comes
            // from the sink's current record.
            logSink.withOptions(buildRequest(logSink.getLibraryName(), mlSdkVersion));
            this.listener.send(logSink);
        });
    }

    /**
     * Starts from create's defaults and overrides only wifi, source, error and status, leaving
     * model name "NA", completed false and retry count 0.
     */
    public final void requestModelDownload(LogSink logSink, RemoteModel remoteModel, ErrorCode errorCode, boolean wifiRequired, ModelBase modelBase, StatusCode statusCode) {
        ModelRequestBuilder create = ModelRequestInfo.create();
        create.setWifiRequired(wifiRequired);
        create.setSource(modelBase);
        create.setError(errorCode);
        create.setStatus(statusCode);
        dispatchDownload(logSink, remoteModel, create.build());
    }

    public final void dispatchDownload(LogSink logSink, RemoteModel remoteModel, ModelRequestInfo modelRequestInfo) {
        MlHandler.getExecutor().execute(() -> {
            logSink.withDetails(ModelDetail.MODEL_DOWNLOAD);
            // Unlike sendLogWithType, the ML SDK version is resolved on the executor thread. The
            // request's model name fills the source field.
            logSink.withOptions(buildRequest(modelRequestInfo.getModelName(), getMlSdkVersion()));
            // The event is attached after the options, so the sink is complete when it reaches the
            // listener.
            logSink.withLogEvent(LogEventFactory.create(remoteModel, this.configStore, modelRequestInfo));
            this.listener.send(logSink);
        });
    }

    public final RequestParamsBuilder buildRequest(String libraryName, String mlSdkVersion) {
        RequestParamsBuilder requestParamsBuilder = new RequestParamsBuilder();
        requestParamsBuilder.setAppId(this.packageName);
        requestParamsBuilder.setAppVersion(this.appVersion);
        requestParamsBuilder.setLanguages(getLocaleTags());
        requestParamsBuilder.setIsStandaloneMlkit(Boolean.TRUE);
        requestParamsBuilder.setSource(libraryName);
        requestParamsBuilder.setMlSdkVersion(mlSdkVersion);
        // While the background task is still running, the instance id is fetched directly from
        // configStore on the current thread.
        requestParamsBuilder.setMlSdkInstanceId(this.mlSdkInstanceIdTask.isComplete() ? this.mlSdkInstanceIdTask.getResult() : this.configStore.getOrCreateInstanceId());
        requestParamsBuilder.setBuildLevel(10);
        return requestParamsBuilder;
    }

    public final String getMlSdkVersion() {
        // Uses the finished task's result, or otherwise repeats the LibraryVersion lookup inline
        // so a value is available even before the task completes.
        return this.mlSdkVersionTask.isComplete() ? this.mlSdkVersionTask.getResult() : LibraryVersion.getInstance().getVersion(this.modelName);
    }
}
