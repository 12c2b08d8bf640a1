/*
 * Runs one upload once the service is connected. accept receives the TelemetryServiceClient and a
 * TaskCompletionSource, sends the stored TelemetryData through the connected TelemetryService, and
 * then completes the task with a null result.
 */
package telemetry.data.service;

import android.os.RemoteException;

import app.mobile.services.core.auth.api.internal.RemoteCallback;
import app.auth.parcel.TelemetryData;
import app.tasks.TaskCompletionSource;

public final class TelemetryUploadOperation implements RemoteCallback {
	public final TelemetryData telemetryData;

	public TelemetryUploadOperation(TelemetryData data) {
		telemetryData = data;
	}

	@Override
	public final void accept(Object _this, Object _res) throws RemoteException {
		TelemetryData res_data = this.telemetryData;
		TelemetryServiceClient client = ((TelemetryServiceClient)_this);
		TaskCompletionSource source = ((TaskCompletionSource)_res);
		int apiVersion = TelemetryClient.API_VERSION;

		((TelemetryService) client.getConnectedService()).uploadTelemetry(res_data);

		// Reached only if uploadTelemetry returns normally; a RemoteException leaves accept before
		// the result is set.
		source.setResult(null);
	}
}
