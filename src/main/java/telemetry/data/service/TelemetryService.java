/*
 * Client-side binder proxy for a remote telemetry service; it binds the remote object to the
 * interface descriptor given to the superclass.
 */
package telemetry.data.service;

import android.os.IBinder;
import android.os.Parcel;

import app.auth.parcel.TelemetryData;
import ipc.binder.ParcelUtils;
import ipc.telemetry.TelemetryProxy;

/**
 * Client side of the telemetry service binder: transaction 1 (one-way) uploads a batch.
 */
public final class TelemetryService extends TelemetryProxy {
    public TelemetryService(IBinder remote) {
        super(remote, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }

    public final void uploadTelemetry(TelemetryData data) {
        Parcel parcel = newRequestParcel();
        ParcelUtils.writeParcelable(parcel, data);
        // One-way: the caller does not wait for the service, and no reply parcel is read.
        transactOneway(1, parcel);
    }
}
