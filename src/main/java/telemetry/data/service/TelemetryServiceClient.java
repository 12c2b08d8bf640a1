/*
 * Connection-side client for the telemetry service. It overrides the bind action, interface
 * descriptor, minimum service version and optional feature list, turns a bound IBinder into a
 * TelemetryService, and sends the API options as a Bundle. clientOpts goes to the superclass,
 * while apiOpts is kept here for the bundle.
 */
package telemetry.data.service;

import api.internal.manager.ConnectionCallbacks;
import api.internal.manager.ConnectionFailedListener;
import app.auth.parcel.ClientOptions;
import app.auth.parcel.ScopedClient;
import app.availability.FeatureInfo;
import ipc.telemetry.TelemetryFeatures;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class TelemetryServiceClient extends ScopedClient {
	public final ClientOptions clientOptions;

	public TelemetryServiceClient(
			Context ctx,
			Looper looper,
			ClientOptions clientOpts,
			ClientOptions apiOpts,
			ConnectionCallbacks connCB,
			ConnectionFailedListener connFailedCB) {
		super(ctx, looper, 270, clientOpts, connCB, connFailedCB);
		this.clientOptions = apiOpts;
	}

	@Override
	public final int getMinApkVersion() { return 203390000; }

	@Override
	public final IInterface createServiceInterface(IBinder binder) {
		IInterface service;

		// A null binder yields a null service rather than an exception.
		if (binder == null)
			service = null;
		else {
			// queryLocalInterface returns a non-null object only when the binder lives in this
			// process and was registered under this descriptor; a remote binder gets null here and
			// is wrapped below.
			service = binder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");

			// Use the local implementation if present, otherwise wrap the remote binder
			if (service instanceof TelemetryService)
				service = (TelemetryService) service;
			else service = new TelemetryService(binder);
		}

		return service;
	}

	@Override
	public final Bundle getServiceBundle() {
		// clientOptions is taken as given in the constructor, so it must be non-null before
		// extra args are requested.
		return this.clientOptions.toBundle();
	}

	@Override
	public final FeatureInfo[] getOptionalFeatures() {
		return TelemetryFeatures.allFeatures;
	}

	@Override
	public final String getServiceAction() {
		return "com.google.android.gms.common.telemetry.service.START";
	}

	@Override
	public final String getServiceDescriptor() {
		return "com.google.android.gms.common.internal.service.IClientTelemetryService";
	}

	@Override
	public final boolean requiresGooglePlayServices() {
		return true;
	}
}
