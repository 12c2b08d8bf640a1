package api.internal.manager;

import androidx.annotation.RecentlyNonNull;

import api.Api;
import app.tasks.TaskCompletionSource;

/**
 * Removes a registered listener from client A; the task tells whether it was removed.
 */
public abstract class ListenerRegistrationCall<A extends Api.AnyClient, L> {
    public final ListenerHolder<L> listenerKey;

    public ListenerRegistrationCall(@RecentlyNonNull ListenerHolder<L> listenerKey) {
        this.listenerKey = listenerKey;
    }

    @RecentlyNonNull
    public ListenerHolder<L> getListenerKey() {
        return listenerKey;
    }

    public abstract void unregister(@RecentlyNonNull A client, @RecentlyNonNull TaskCompletionSource<Boolean> source);
}
