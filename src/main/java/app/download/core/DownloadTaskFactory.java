/*
 * Builds a new DownloadTask for each model key by combining components shared across the factory
 * with pieces made per task: a metrics logger tagged with the key's languages, a message adapter
 * over that logger, a remote file manager backed by a file store for the normalized key, and the
 * system DownloadManager.
 */
package app.download.core;

import android.app.DownloadManager;
import android.content.Context;
import app.messages.EventDetailsBuilder;
import app.messages.Header2;
import model.remote.download.ConnectionPool;
import model.remote.download.RemoteModelFileManager;
import vellebex.internal.CommonModelComponent;
import vellebex.internal.ModelPreferences;
import translate.api.TranslateModelKey;

public final class DownloadTaskFactory {
    public final CommonModelComponent commonModel;
    public final Context context;
    public final MetricsLoggerFactory metricsLoggerFactory;
    public final ModelFileManager mediaEngine;
    public final ConnectionPool connectionPool;
    public final ModelPreferences modelPreferences;
    
    public DownloadTaskFactory(CommonModelComponent commonModel,
                               Context context,
                               MetricsLoggerFactory metricsLoggerFactory,
                               ModelFileManager mediaEngine,
                               ConnectionPool connectionPool,
                               ModelPreferences modelPreferences) {
        
        this.commonModel = commonModel;
        this.context = context;
        this.metricsLoggerFactory = metricsLoggerFactory;
        this.mediaEngine = mediaEngine;
        this.connectionPool = connectionPool;
        this.modelPreferences = modelPreferences;
    }
    
    public DownloadTask createTask(TranslateModelKey key) {
        //we use the base model key as language and country
        String[] languageCountry = key.getBaseModelKey().split("_");
        EventDetailsBuilder details = Header2.newBuilder();
        details.setSourceLanguage(languageCountry[0]);
        details.setTargetLanguage(languageCountry[1]);
        TranslateMetricsLogger metrics = metricsLoggerFactory.createLogger(details.build());
        
        // The adapter and the task receive the same logger instance, built for this key's language
        // pair.
        MessageAdapter messages = new MessageAdapter(metrics);
        // The remote file manager receives the key object itself, while its file store is keyed by
        // the normalized key string.
        return new DownloadTask(commonModel, context,
                new RemoteModelFileManager(commonModel, key, null, connectionPool,
                        new ModelFileStore(commonModel, ModelKeys.normalizeKey(key.getKey()))),
                key, mediaEngine, metrics, messages, (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE),
                connectionPool, modelPreferences, new EmptyHolder());
    }
}
