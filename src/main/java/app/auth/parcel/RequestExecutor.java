/*
 * One-method contract from TelemetryData to a Task<Void>, implemented by TelemetryClient.
 */
package app.auth.parcel;

import app.tasks.Task;

import androidx.annotation.RecentlyNonNull;

public interface RequestExecutor {
    @RecentlyNonNull
    Task<Void> execute(@RecentlyNonNull TelemetryData telemetryData);
}
