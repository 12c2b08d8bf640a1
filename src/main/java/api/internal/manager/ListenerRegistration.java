/*
 * Abstract contract for attaching a listener to a client. Subclasses register it and complete the
 * given task source, clear it later, and may declare required features or return null.
 */
package api.internal.manager;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import app.availability.FeatureInfo;
import api.Api;
import app.tasks.TaskCompletionSource;

public abstract class ListenerRegistration<A extends Api.AnyClient, L> {
	public final boolean isRegistered() {
		throw null;
	}
	public abstract void registerListener(@RecentlyNonNull A client, @RecentlyNonNull TaskCompletionSource<Void> taskSource);
	public abstract void clearListener();
	@RecentlyNullable
	public abstract FeatureInfo[] getRequiredFeatures();
}
