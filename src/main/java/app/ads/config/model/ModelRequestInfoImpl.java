/*
 * Collects the fields of a model download log entry through chained setters, each storing one
 * value and returning this builder. build() then passes all of them to a new
 * RemoteModelLoggingOptions, in a fixed order followed by a null. Fields never set keep Java
 * defaults: null, false or 0.
 */
package app.ads.config.model;

import vellebex.internal.ModelBase;

/** Builds the RemoteModelLoggingOptions value of a model download request. */
public final class ModelRequestInfoImpl extends ModelRequestBuilder {
    public ErrorCode error;
    public String modelName;
    public boolean completed;
    public boolean wifiRequired;
    public ModelBase source;
    public StatusCode status;
    public int retryCount;

    @Override
    public ModelRequestBuilder setCompleted(boolean completed) {
        this.completed = completed;
        return this;
    }

    @Override
    public ModelRequestBuilder setError(ErrorCode errorCode) {
        this.error = errorCode;
        return this;
    }

    @Override
    public ModelRequestBuilder setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    @Override
    public ModelRequestBuilder setSource(ModelBase modelBase) {
        this.source = modelBase;
        return this;
    }

    @Override
    public ModelRequestBuilder setStatus(StatusCode statusCode) {
        this.status = statusCode;
        return this;
    }

    @Override
    public ModelRequestBuilder setWifiRequired(boolean wifiRequired) {
        this.wifiRequired = wifiRequired;
        return this;
    }

    public ModelRequestBuilder setModelName(String modelName) {
        this.modelName = modelName;
        return this;
    }

    @Override
    public ModelRequestInfo build() {
        // Each call makes a new value from the current fields without resetting them, so a later
        // build repeats every value set earlier.
        return new RemoteModelLoggingOptions(error, modelName, completed, wifiRequired, source, status, retryCount, null);
    }
}
