/*
 * Remote call whose execute forwards the client and the completion source to the executor taken
 * from its Builder. The feature list, required flag and version go to RemoteCall. Any
 * RemoteException from the executor propagates to the caller.
 */
package api.internal.manager;

import android.os.RemoteException;

import api.Api;
import app.availability.FeatureInfo;
import app.tasks.TaskCompletionSource;

public final class ServiceFeatureTask extends RemoteCall {
    public final Builder callbacks;

    public ServiceFeatureTask(Builder callbacks, FeatureInfo[] features, boolean featuresRequired, int featureVersion) {
        super(features, featuresRequired, featureVersion);
        this.callbacks = callbacks;
    }

    @Override
    public final void execute(Api.AnyClient anyClient, TaskCompletionSource completionSource) throws RemoteException {
        RemoteCall.Builder.getExecutor(this.callbacks).accept(anyClient, completionSource);
    }
}
