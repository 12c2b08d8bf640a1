package app.config.flags;

import api.internal.manager.BasePendingResult;

import com.google.android.gms.common.api.Status;

/**
 * Forwards the status reported by the logger service to the pending call.
 */
public final class StatusCallback extends ClearcutLoggerCallbacksAdapter {
    public final BasePendingResult callback;

    public StatusCallback(BasePendingResult callback) {
        super(null);
        this.callback = callback;
    }

    @Override
    public final void onStatus(Status status) {
        // The status is passed on unchanged as the pending call's result.
        callback.setResult(status);
    }
}
