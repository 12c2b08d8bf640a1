/*
 * Supplies a Configurator that maps seven value classes of the model log record to their encoder
 * singletons; an encoding setup applies it through configure.
 */
package app.ads.config.model;

import com.google.firebase.encoders.config.Configurator;
import com.google.firebase.encoders.config.EncoderConfig;

/** Registers the encoders of the values inside an ML Kit model log record. */
public final class LogConfigs implements Configurator {
    /**
     * Holds no state, so this one instance can configure any number of EncoderConfig objects.
     */
    public static final LogConfigs DEFAULT = new LogConfigs();

    @Override
    public void configure(EncoderConfig<?> config) {
        config.registerEncoder(RemoteModelInfo.class, AppInfoEncoder.INSTANCE);
        config.registerEncoder(LogEvent.class, DownloadStatsEncoder.INSTANCE);
        config.registerEncoder(RequestConfig.class, ModelDownloadOptionsEncoder.INSTANCE);
        config.registerEncoder(RequestInfo.class, ModelDetailsEncoder.INSTANCE);
        config.registerEncoder(ModelStatusAlt.class, ModelInfoEncoder.INSTANCE);
        config.registerEncoder(ModelStatus.class, ModelResultSchema.INSTANCE);
        config.registerEncoder(ApiInfo.class, ApiEncoder.INSTANCE);
    }
}
