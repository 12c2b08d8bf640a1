/*
 * Adapts an ApiClient2 to the NamedCallback contract. execute hands the method to the client's
 * request submission and returns the same object, and the looper is taken from the client. The
 * message given to the superclass names the call that connectionless clients do not support.
 */
package api.internal.manager;

import android.os.Looper;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

import api.Api;
import api.ApiClient2;
import com.google.android.gms.common.api.Result;

public final class ConnectionlessMethod<O> extends NamedCallback {
	@NotOnlyInitialized
	public final ApiClient2<O> client;

	public ConnectionlessMethod(ApiClient2<O> apiClient) {
		super("Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.");
		this.client = apiClient;
	}

	@Override
	public final <A extends Api.AnyClient, T extends ApiMethodImpl<? extends Result, A>> T execute(T method) {
		this.client.submitRequest(method);
		return method;
	}

	@Override
	public final Looper getLooper() {
		return this.client.getLooper();
	}
}
