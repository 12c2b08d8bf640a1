/*
 * Factory that API uses to create the connection object: it passes each argument straight to a new
 * TelemetryServiceClient and casts apiOpts to ClientOptions, which throws ClassCastException if
 * another options type is supplied.
 */
package telemetry.data.service;

import api.Api;
import api.internal.manager.ConnectionCallbacks;
import api.internal.manager.ConnectionFailedListener;
import app.auth.parcel.ClientOptions;

import android.content.Context;
import android.os.Looper;

public final class TelemetryClientBuilder extends Api.ClientBuilder {
	@Override
	public final api.Api.Client buildClient(
			Context ctx,
			Looper looper,
			ClientOptions clientOpts,
			Object apiOpts,
			ConnectionCallbacks connCB,
			ConnectionFailedListener connFailedCB) {
		return new TelemetryServiceClient(ctx, looper, clientOpts, (ClientOptions) apiOpts, connCB, connFailedCB);
	}
}
