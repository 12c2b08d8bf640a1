/*
 * Runs a separate sign-in client for one connection attempt and forwards its outcome to an
 * AuthCallbacks. connect replaces any earlier sign-in client with a new one built from the client
 * settings. It then starts a session if scopes were requested, and otherwise posts a failure. Once
 * the sign-in client connects it is asked for the session result. That result is posted to the
 * handler and unpacked by handleSignInResponse, which reports authorization or failure and then
 * disconnects the sign-in client.
 */
package api.internal.manager;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

import app.auth.parcel.ClientOptions;
import app.auth.parcel.Preconditions;
import app.auth.parcel.ChatLayout;
import api.Api;
import api.ApiClient;
import app.signin.api2.SignIn;
import app.signin.api2.SignInListener;
import app.signin.api2.SignInOptions;
import app.connection.parcel.ConnectionResultParcel;
import app.connection.parcel.SignInCallbacksAdapter;

public final class SignInCoordinator extends SignInCallbacksAdapter
		implements ApiClient.ConnectionCallbacks, ApiClient.ConnectionFailedListener {
	public final Context context;
	public final Handler handler;
	public final Api.ClientBuilder<? extends SignInListener, SignInOptions> clientBuilder;
	public final ClientOptions clientSettings;
	public final Set<Scope> scopes;
	public AuthCallbacks authCallbacks;
	public SignInListener signInClient;
	public static final Api.ClientBuilder<? extends SignInListener, SignInOptions> CLIENT_BUILDER = SignIn.CLIENT_BUILDER;

	public SignInCoordinator(Context context, Handler handler, ClientOptions clientSettings) {
		this.clientBuilder = CLIENT_BUILDER;
		this.context = context;
		this.handler = handler;
		Preconditions.checkNotNull(clientSettings, "ClientSettings must not be null");
		this.clientSettings = clientSettings;
		// The scopes are read once from the settings; connect uses them to decide whether a
		// session starts at all.
		this.scopes = clientSettings.getScopes();
	}

	public static AuthCallbacks getAuthCallbacks(SignInCoordinator coordinator) {
		return coordinator.authCallbacks;
	}

	/**
	 * Success needs two checks: the outer result of the response, then the result carried in its
	 * resolution. Only when both succeed are the binder interface and scopes passed to
	 * onAuthorized.
	 */
	public static void handleSignInResponse(SignInCoordinator coordinator, ConnectionResultParcel response) {
		ConnectionResult result = response.getConnectionResult();
		if (result.isSuccess()) {
			ChatLayout resolveResponse = response.getResolution();
			Preconditions.checkNotNull(resolveResponse);
			result = resolveResponse.getConnectionResult();
			if (result.isSuccess()) {
				coordinator.authCallbacks.onAuthorized(resolveResponse.getBinderInterface(), coordinator.scopes);
			} else {
				// The builder is presized to length + 48, where 48 is the length of the fixed
				// prefix text including its trailing space.
				String resultText = String.valueOf(result);
				int length = resultText.length();
				Log.wtf("SignInCoordinator", (new StringBuilder(length + 48)).append("Sign-in succeeded with resolve account failure: ").append(resultText).toString(), new Exception());
				coordinator.authCallbacks.onConnectionFailed(result);
			}
		} else {
			coordinator.authCallbacks.onConnectionFailed(result);
		}

		// The sign-in client is disconnected on every path, success or failure, because it serves
		// only this one response.
		coordinator.signInClient.disconnect();
	}

	@Override
	public final void onConnectionSuspended(int cause) {
		this.signInClient.disconnect();
	}

	@Override
	public final void onConnectionFailed(ConnectionResult result) {
		authCallbacks.onConnectionFailed(result);
	}

	@Override
	public final void onConnected(Bundle connectionHint) {
		// The coordinator passes itself in, so the result comes back through onSignInResult.
		this.signInClient.onSessionResult(this);
	}

	@Override
	public final void onSignInResult(ConnectionResultParcel result) {
		// Posted so that handleSignInResponse runs on the handler's thread, the same looper the
		// sign-in client was built with.
		handler.post(new ListenerRunnable(this, result));
	}

	public final void disconnect() {
		if (this.signInClient != null) {
			this.signInClient.disconnect();
		}

	}

	public final void connect(AuthCallbacks authCallbacks) {
		if (signInClient != null) {
			this.signInClient.disconnect();
		}
		// The session id is this coordinator's identity hash, so every client this coordinator
		// builds carries the same id.
		clientSettings.setSessionId(System.identityHashCode(this));
		Api.ClientBuilder<? extends SignInListener, SignInOptions> clientBuilder = this.clientBuilder;
		Context context = this.context;
		Looper looper = handler.getLooper();
		ClientOptions settings = this.clientSettings;
		// This coordinator is passed as both the connection callbacks and the failure listener of
		// the new client.
		signInClient = (SignInListener) clientBuilder.buildClientLegacy(context, looper, settings, settings.getSignInOptions(), this, this);
		// authCallbacks is set before the session starts or the failure is posted, so every later
		// callback finds it in place.
		this.authCallbacks = authCallbacks;
		Set<Scope> scopes = this.scopes;
		// With no requested scopes, no session is started and a failure is posted to the handler
		// instead.
		if (scopes != null && !scopes.isEmpty()) {
			this.signInClient.onSessionStart();
		} else {
			handler.post(new ConnectionFailedRunnable(this));
		}
	}
}
