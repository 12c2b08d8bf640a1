/*
 * Adapts a RemoteCall to the record's queue as a FeatureMethod: the record asks it for required
 * features, registers its task source with the PendingResultTracker, and then calls execute. Each
 * failure path completes the source with an exception, using the mapper to turn a Status into one.
 */
package api.internal.manager;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import api.Api;
import app.availability.FeatureInfo;
import app.tasks.TaskCompletionSource;

/**
 * A queued RemoteCall: run on the record's client, completing its task; failures go through the
 * client's status exception mapper.
 */
public final class RemoteCallTask<ResultT> extends FeatureMethod {
    @SuppressWarnings("rawtypes")
    public final RemoteCall call;
    public final TaskCompletionSource<ResultT> source;
    public final StatusExceptionMapper mapper;

    public RemoteCallTask(int featureId, RemoteCall<? extends Api.AnyClient, ResultT> call, TaskCompletionSource<ResultT> source, StatusExceptionMapper mapper) {
        super(featureId);
        this.call = call;
        this.source = source;
        this.mapper = mapper;
        // featureId 2 calls are singled out by failQueued when the service is unavailable, and
        // they cannot be combined with an auto-resolving call.
        if (featureId == 2 && call.shouldAutoResolveMissingFeatures()) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final FeatureInfo[] getRequiredFeatures(ClientRecord<?> clientRecord) {
        return call.getFeatures();
    }

    @Override
    public final boolean hasRequiredFeatures(ClientRecord<?> clientRecord) {
        // ClientRecord.execute reads true as keeping the call queued while a missing feature is
        // awaited, and false as failing it at once with MissingFeatureException.
        return call.shouldAutoResolveMissingFeatures();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void execute(ClientRecord<?> clientRecord) throws DeadObjectException {
        try {
            call.execute(clientRecord.getClient(), source);
        } catch (DeadObjectException e) {
            throw e;
        } catch (RemoteException e) {
            notifyStatus(statusFromRemoteException(e));
        } catch (RuntimeException e) {
            source.trySetException(e);
        }
    }

    @Override
    public final void notifyListener(PendingResultTracker pendingResultTracker, boolean isReady) {
        pendingResultTracker.add(source, isReady);
    }

    @Override
    public final void notifyException(Exception exception) {
        source.trySetException(exception);
    }

    @Override
    public final void notifyStatus(Status status) {
        source.trySetException(mapper.createException(status));
    }
}
