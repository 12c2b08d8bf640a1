/*
 * Chaining builder contract for ModelRequestInfo, where each setter returns a builder.
 * ModelRequestInfo.create hands out one preset with defaults, so callers set only the fields they
 * know.
 */
package app.ads.config.model;

import vellebex.internal.ModelBase;

public abstract class ModelRequestBuilder {
    public abstract ModelRequestBuilder setCompleted(boolean completed);

    public abstract ModelRequestBuilder setError(ErrorCode errorCode);

    public abstract ModelRequestBuilder setRetryCount(int retryCount);

    public abstract ModelRequestBuilder setSource(ModelBase modelBase);

    public abstract ModelRequestBuilder setStatus(StatusCode statusCode);

    public abstract ModelRequestBuilder setWifiRequired(boolean wifiRequired);

    public abstract ModelRequestInfo build();
}
