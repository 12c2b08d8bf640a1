/*
 * Read-only view of one model download request, read by ModelManager.dispatchDownload and passed
 * to LogEventFactory.
 */
package app.ads.config.model;

import vellebex.internal.ModelBase;

public abstract class ModelRequestInfo {
    public abstract ErrorCode getError();

    public abstract String getModelName();

    public abstract int getRetryCount();

    public abstract ModelBase getSource();

    public abstract StatusCode getStatus();

    public abstract boolean isCompleted();

    public abstract boolean isWifiRequired();

    /**
     * Presets neutral values: model name "NA", no wifi requirement, not completed, unknown source
     * and status, no error and zero retries.
     */
    public static ModelRequestBuilder create() {
        ModelRequestInfoImpl builder = new ModelRequestInfoImpl();
        // Called on the concrete type because the abstract builder offers no model-name setter;
        // dispatchDownload later uses this name as the request source.
        builder.setModelName("NA");
        builder.setWifiRequired(false);
        builder.setCompleted(false);
        builder.setSource(ModelBase.UNKNOWN);
        builder.setError(ErrorCode.NO_ERROR);
        builder.setStatus(StatusCode.UNKNOWN_STATUS);
        builder.setRetryCount(0);
        return builder;
    }
}
