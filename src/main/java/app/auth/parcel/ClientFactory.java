/*
 * Builds RequestExecutor instances backed by TelemetryClient, either with the shared
 * DEFAULT_OPTIONS or with caller-supplied ClientOptions.
 */
package app.auth.parcel;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

import telemetry.data.service.TelemetryClient;

public class ClientFactory {
    @RecentlyNonNull
    public static RequestExecutor createDefault(@RecentlyNonNull Context context) {
        // Every call shares the same DEFAULT_OPTIONS instance.
        return create(context, ClientOptions.DEFAULT_OPTIONS);
    }

    @RecentlyNonNull
    public static RequestExecutor create(@RecentlyNonNull Context context, @RecentlyNonNull ClientOptions options) {
        return new TelemetryClient(context, options);
    }
}
