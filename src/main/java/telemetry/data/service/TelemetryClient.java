/*
 * Public entry point for uploading telemetry. API ties a name to TelemetryClientBuilder and
 * CLIENT_KEY. execute wraps a TelemetryData batch in a remote call whose executor is a
 * TelemetryUploadOperation, and returns the Task that submitTask gives back.
 */
package telemetry.data.service;

import api.Api;
import api.ApiClient2;
import api.internal.manager.RemoteCall;
import app.auth.parcel.ClientOptions;
import app.auth.parcel.RequestExecutor;
import app.auth.parcel.TelemetryData;
import app.tasks.Task;
import ipc.telemetry.TelemetryFeatures;

import android.content.Context;

public final class TelemetryClient extends ApiClient2<ClientOptions> implements RequestExecutor {

	public static final int API_VERSION = 0;

	public static final Api.ClientKey<TelemetryServiceClient> CLIENT_KEY =
			new Api.ClientKey<>();

	public static final api.Api.ClientBuilder<TelemetryServiceClient, ClientOptions> CLIENT_BUILDER =
			new TelemetryClientBuilder();

	public static final Api<ClientOptions> API = new Api<>("ClientTelemetry.API",
			CLIENT_BUILDER,
			CLIENT_KEY);

	public TelemetryClient(Context ctx, ClientOptions apiOpts) {
		super(ctx, API, apiOpts, ApiClient2.Settings2.DEFAULT_SETTINGS);
	}

	@Override
	public final Task<Void> execute(TelemetryData data) {
		RemoteCall.Builder new_call_builder = RemoteCall.newBuilder();

		// The client-telemetry feature is declared for the call, but setFeaturesRequired(false)
		// marks it as optional rather than mandatory.
		new_call_builder
				.setFeatures(TelemetryFeatures.CLIENT_TELEMETRY)
				.setFeaturesRequired(false)
				.setExecutor(new TelemetryUploadOperation(data));

		return submitTask(new_call_builder.build());
	}
}
