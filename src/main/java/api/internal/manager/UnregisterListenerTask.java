/*
 * Removes a listener's registration from a client record and unregisters it, using feature id 4.
 * When no registration exists for the key, the task completes with false. Otherwise, completing
 * the task is left to the registration's unregister call, which receives the completer.
 */
package api.internal.manager;

import app.availability.FeatureInfo;
import app.tasks.TaskCompletionSource;

public final class UnregisterListenerTask extends TaskApiMethod<Boolean> {
    public final ListenerHolder<?> listenerKey;

    public UnregisterListenerTask(ListenerHolder<?> listenerKey,
                                  TaskCompletionSource<Boolean> taskCompletionSource) {
        super(4, taskCompletionSource);
        this.listenerKey = listenerKey;
    }

    /**
     * Nothing to notify here; callers get the result only through the completer.
     */
    @Override
    public final void notifyListener(PendingResultTracker pendingResultTracker, boolean isReady) {
    }

    @Override
    public final FeatureInfo[] getRequiredFeatures(ClientRecord<?> impl) {
        // With no registration for the key, there are no required features to report, so null is
        // returned.
        RegistrationHolder registration = impl.getRegistrations().get(this.listenerKey);
        if (registration == null) {
            return null;
        }
        return registration.listenerHolder.getRequiredFeatures();
    }

    @Override
    public final boolean hasRequiredFeatures(ClientRecord<?> impl) {
        RegistrationHolder registration = impl.getRegistrations().get(this.listenerKey);
        if (registration != null) {
            // A registered listener reports its own registered state
            return registration.listenerHolder.isRegistered();
        }
        // An unknown key counts as lacking the required features.
        return false;
    }

    @Override
    public final void doExecute(ClientRecord<?> impl) {
        // Removing before unregistering means a second unregister for the same key finds nothing
        // and completes with false.
        RegistrationHolder remove = impl.getRegistrations().remove(this.listenerKey);
        if (remove != null) {
            remove.unregisterHolder.unregister(impl.getClient(), this.completer);
            remove.listenerHolder.clearListener();
            return;
        }
        this.completer.trySetResult(Boolean.FALSE);
    }
}
