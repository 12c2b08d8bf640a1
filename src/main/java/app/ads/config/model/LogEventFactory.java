/*
 * Assembles a LogEvent from a remote model, its saved preferences and a request: a RequestInfo for
 * the model goes inside a RequestConfig, and the request's error, its status and the download
 * timing fill the rest.
 */
package app.ads.config.model;

import remote.model.base.RemoteModel;
import vellebex.internal.ModelPreferences;

/** Builds the model-download part of a log record from a model, its saved state and a request. */
public final class LogEventFactory {
    private LogEventFactory() {}

    public static LogEvent create(RemoteModel model, ModelPreferences preferences, ModelRequestInfo request) {
        String hash = preferences.getDownloadingModelHash(model);
        // The hash of a model still downloading takes priority. The current model's hash is the
        // fallback, and null passes through if neither is saved.
        if (hash == null) {
            hash = preferences.getCurrentModelHash(model);
        }
        RequestInfo modelInfo = new LogRecordBuilder()
                .setName(model.getModelName())
                .setOptions(model.getModelType())
                .setUrl(model.getBaseModelKey())
                .setSettings(hash)
                .build();
        LogEventBuilder2 event = new LogEventBuilder2()
                .setRequestConfig(new RequestConfigBuilder().setInfo(modelInfo).build())
                .setModelInfo(request.getError())
                .setDownloadStatus(request.getStatus());
        long begin = preferences.getDownloadBeginTime(model);
        // A begin time of zero leaves all three timing fields unset. With begin 1000 and now 4500,
        // the fields are start 1000, end 4500 and exact time 3500.
        if (begin != 0) {
            long now = System.currentTimeMillis();
            event.setDownloadStart(begin).setDownloadEnd(now).setDownloadExactTime(now - begin);
        }
        return event.build();
    }
}
