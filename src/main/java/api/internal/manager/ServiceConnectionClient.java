/*
 * Implements the API client contract directly over Android service binding, with no sign-in,
 * account, scopes or feature list. connect builds an intent from the component name, or else from
 * the package and action, and binds to it. A refused bind goes to the failure listener, while the
 * binder itself arrives later in onServiceConnected. Binder and connecting state change only on
 * the handler thread: the public state methods check the thread, and the binding callbacks post
 * their updates to the handler before notifying the connection callbacks.
 */
package api.internal.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;

import app.availability.FeatureInfo;
import app.auth.parcel.AccountAccessor;
import app.auth.parcel.BaseServiceClient;
import app.auth.parcel.ClientManager;
import app.auth.parcel.Preconditions;
import api.Api;

public final class ServiceConnectionClient implements Api.Client, ServiceConnection {
	public Handler handler;
	public String packageName;
	public String action;
	public ComponentName componentName;
	public ConnectionCallbacks callbacks;
	public ConnectionFailedListener failedListener;
	public IBinder binder;
	public String disconnectReason;
	public boolean connecting;
	public Context context;
	public String attributionTag;

	@Override
	public final boolean requiresSignIn() {
		return false;
	}
	@Override
	public final int getMinApkVersion() {
		return 0;
	}
	@Override
	@RecentlyNonNull	public final FeatureInfo[] getAvailableFeatures() {
		return new FeatureInfo[0];
	}
	@Override
	public final Set<Scope> getRequiredScopes() {
		return Collections.emptySet();
	}
	@Override
	public final void disconnect(@RecentlyNonNull String reason) {
		checkHandlerThread();
		// The reason is recorded before unbinding, so getDisconnectReason still reports it after
		// the disconnect.
		this.disconnectReason = reason;
		disconnect();
	}
	@Override
	@RecentlyNullable	public final String getDisconnectReason() {
		return this.disconnectReason;
	}
	@Override
	public final void disconnect() {
		checkHandlerThread();
		log("Disconnect called.");

		// Unbinding when nothing is bound throws IllegalArgumentException; ignoring it lets
		// disconnect run in any state.
		try {
			context.unbindService(this);
		} catch (IllegalArgumentException e) {}

		connecting = false;
		binder = null;
	}
	@Override
	public final boolean requiresGooglePlayServices() {
		return false;
	}
	@Override
	public final Set<Scope> getScopes() {
		return Collections.emptySet();
	}
	@Override
	@RecentlyNonNull
	public final String getServiceName() {
		// String.valueOf turns a null action into the text "null" instead of returning null, which
		// keeps the non-null annotation true.
		return String.valueOf(this.action);
	}
	@Override
	@RecentlyNullable
	public final String getAttributionTag() {
		return this.attributionTag;
	}
	@Override
	public final void setAttributionTag(@RecentlyNonNull String attributionTag) {
		this.attributionTag = attributionTag;
	}
	public final void dump(String prefix) {
		return;
	}
	@Override
	public final void setAccountAccessor(AccountAccessor accessor, Set<Scope> scopes) {
		return;
	}
	@Override
	public final void setReleaseCallback(@RecentlyNonNull BaseServiceClient.ReleaseCallback callback) {
		return;
	}
	@Override
	public final boolean requiresAccount() {
		return false;
	}
	@RecentlyNonNull
	@Override
	public final String getEndpointPackageName() {
		// An explicit package name takes precedence; otherwise the package comes from the
		// component name, which is checked for null first.
		if (packageName != null) {
			return packageName;
		} else {
			Preconditions.checkNotNull(componentName);
			return componentName.getPackageName();
		}
	}
	@Override
	public final boolean isConnected() {
		checkHandlerThread();
		// Only a held binder counts as connected; a bind that is still pending does not.
		return binder != null;
	}
	@Override
	public final boolean isConnecting() {
		checkHandlerThread();
		return connecting;
	}
	@Override
	public final void connect(@RecentlyNonNull BaseServiceClient.ConnectionProgressCallbacks client) {
		checkHandlerThread();
		log("Connect started.");

		// Any existing binding is dropped first so that at most one is held; an exception from
		// that disconnect is ignored.
		if (isConnected()) {
			try {
				disconnect("connect() called when already connected");
			} catch (Exception e) {}
		}

		boolean bound;
		try {
			Intent serviceIntent = new Intent();
			ComponentName component = this.componentName;
			// A component name gives an explicit target; without one, the intent is addressed by
			// package and action.
			if (component != null) {
				serviceIntent.setComponent(component);
			} else {
				serviceIntent.setPackage(this.packageName).setAction(this.action);
			}

			// The bindService result becomes the connecting flag: true means the request was
			// accepted and onServiceConnected is expected later.
			bound = this.connecting = context.bindService(serviceIntent, this, ClientManager.getDefaultBindFlags());
		} catch (SecurityException securityexception) {
			this.connecting = false;
			this.binder = null;
			throw securityexception;
		}
		// A refused bind is reported to the failure listener with result code 16 instead of being
		// thrown.
		if (!bound) {
			this.binder = null;
			ConnectionResult result = new ConnectionResult(16);
			this.failedListener.onConnectionFailed(result);
		}
		log("Finished connect.");
	}
	public final void checkHandlerThread() {
		// Compares against the thread of the handler's looper, which is the same thread the
		// binding callbacks post to.
		if (Thread.currentThread() != this.handler.getLooper().getThread()) {
			throw new IllegalStateException("This method should only run on the NonGmsServiceBrokerClient's handler thread.");
		}
	}
	// Logging output is stripped; only the string evaluations remain.
	public final void log(String msg) {
		String binderText = String.valueOf(this.binder);
		msg.length();
		binderText.length();
		return;
	}

	@Override
	public final void onServiceConnected(@RecentlyNonNull ComponentName name, @RecentlyNonNull IBinder service) {
		// Android delivers this callback on the main thread, so the update is posted to keep the
		// state on the handler thread. The binder is stored before onConnected, so isConnected
		// returns true inside that callback.
		this.handler.post(() -> {
			connecting = false;
			binder = service;
			log("Connected.");
			callbacks.onConnected(new Bundle());
		});
	}

	@Override
	public final void onServiceDisconnected(@RecentlyNonNull ComponentName name) {
		// Both fields are cleared before the callback, so isConnected returns false inside it; the
		// suspension cause passed on here is always 1.
		this.handler.post(() -> {
			this.connecting = false;
			this.binder = null;
			log("Disconnected.");
			callbacks.onConnectionSuspended(1);
		});
	}
}
