/*
 * Adapts an ApiMethodImpl to the record's queue: execute runs it on the record's client,
 * notifyListener hands it to the record's PendingResultTracker, and failures reach the method as a
 * failed Status instead of propagating.
 */
package api.internal.manager;

import android.os.DeadObjectException;

import com.google.android.gms.common.api.Status;

/**
 * A queued ApiMethodImpl: run on the record's client, its result tracked until it completes.
 */
public final class ApiCall extends TaskApiCall {
    public final ApiMethodImpl method;

    public ApiCall(int featureId, ApiMethodImpl method) {
        super(featureId);
        this.method = method;
    }

    @Override
    public final void execute(ClientRecord<?> clientRecord) throws DeadObjectException {
        // A RuntimeException from the method becomes a status-10 failure through notifyException,
        // while a DeadObjectException still propagates so the record can handle the lost
        // connection.
        try {
            method.execute(clientRecord.getClient());
        } catch (RuntimeException e) {
            notifyException(e);
        }
    }

    @Override
    public final void notifyListener(PendingResultTracker pendingResultTracker, boolean isReady) {
        pendingResultTracker.add(method, isReady);
    }

    @Override
    public final void notifyException(Exception exception) {
        String simpleName = exception.getClass().getSimpleName();
        String message = exception.getLocalizedMessage();
        method.setFailedResult(new Status(10, simpleName + ": " + message));
    }

    @Override
    public final void notifyStatus(Status status) {
        // An IllegalStateException from setFailedResult is logged, not rethrown, so reporting a
        // failure never breaks the caller.
        try {
            method.setFailedResult(status);
        } catch (IllegalStateException e) {
            android.util.Log.w("ApiCallRunner", "Exception reporting failure", e);
        }
    }
}
