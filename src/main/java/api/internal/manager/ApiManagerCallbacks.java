/*
 * Receives connection progress and sign-in results for one client on behalf of ApiManager.
 * Connection results are posted to the manager's handler, and sign-in failures go to the
 * ClientRecord registered under this object's API key. An authorization result is stored and
 * reaches the client only once the signed-in flag is also set. Whichever of onAuthorized and
 * deliverAuthorization runs last makes the actual call.
 */
package api.internal.manager;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

import app.auth.parcel.AccountAccessor;
import app.auth.parcel.BaseServiceClient;
import api.Api;

public final class ApiManagerCallbacks implements BaseServiceClient.ConnectionProgressCallbacks, AuthCallbacks {
	public final Api.Client client;
	public final ApiKey<?> apiKey;
	public AccountAccessor accountAccessor;
	public Set<Scope> scopes;
	public boolean signedIn;
	public final ApiManager apiManager;

	public ApiManagerCallbacks(ApiManager apiManager, Api.Client client, ApiKey<?> apiKey) {
		this.apiManager = apiManager;
		this.accountAccessor = null;
		this.scopes = null;
		this.signedIn = false;
		this.client = client;
		this.apiKey = apiKey;
	}

	public static ApiKey<?> getApiKey(ApiManagerCallbacks callbacks) {
		return callbacks.apiKey;
	}

	public static Api.Client getClient(ApiManagerCallbacks callbacks) {
		return callbacks.client;
	}

	/**
	 * Sets the flag that deliverIfReady requires. A stored accessor still needs a later
	 * deliverAuthorization call to reach the client.
	 */
	public static boolean markSignedIn(ApiManagerCallbacks callbacks, boolean signedIn) {
		callbacks.signedIn = true;
		return true;
	}

	public static void deliverAuthorization(ApiManagerCallbacks source) {
		source.deliverIfReady();
	}

	@Override
	public final void onResult(ConnectionResult result) {
		// The result is handled later on the manager's handler thread, not on the caller's thread.
		ApiManager.getHandler(apiManager).post(new ConnectionResultRunnable(this, result));
	}

	@Override
	public final void onAuthorized(AccountAccessor accountAccessor, Set<Scope> scopes) {
		// A null accessor or a null scope set is not stored; it is turned into a failure with
		// result code 4.
		if (accountAccessor != null && scopes != null) {
			this.accountAccessor = accountAccessor;
			this.scopes = scopes;
			this.deliverIfReady();
		} else {
			Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
			this.onConnectionFailed(new ConnectionResult(4));
		}
	}

	@Override
	public final void onConnectionFailed(ConnectionResult result) {
		// If no record is registered for this API key, the failure is dropped.
		ClientRecord<?> apiManagerItem = (ClientRecord<?>) ApiManager.getClientRecords(apiManager).get(apiKey);
		if (apiManagerItem != null) {
			apiManagerItem.onSignInFailed(result);
		}
	}

	public final void deliverIfReady() {
		// Delivery waits for both the signed-in flag and a stored accessor; the scopes were stored
		// together with the accessor in onAuthorized.
		if (this.signedIn) {
			AccountAccessor accessor = this.accountAccessor;
			if (accessor != null) {
				this.client.setAccountAccessor(accessor, this.scopes);
			}
		}
	}
}
