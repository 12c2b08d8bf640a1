/*
 * Collects one connection result and message per API key and completes a task once all expected
 * results have arrived. remaining must hold the expected count beforehand, and each putResult
 * lowers it. At zero, the task fails with an AvailabilityException over all results if any failed;
 * otherwise it succeeds with the message map.
 */
package api.internal.manager;

import api.AvailabilityException;
import app.tasks.TaskCompletionSource;
import androidx.collection.ArrayMap;

import com.google.android.gms.common.ConnectionResult;

import java.util.Map;
import java.util.Set;

public final class ConnectionResultTracker {
    public TaskCompletionSource<Map<ApiKey<?>, String>> completer;
    public ArrayMap<ApiKey<?>, String> messages;
    public ArrayMap<ApiKey<?>, ConnectionResult> results;
    public int remaining;
    public boolean hasError;

    public final Set<ApiKey<?>> getKeys() {
        return this.results.keySet();
    }

    public final void putResult(ApiKey<?> apiKey, ConnectionResult connectionResult, String message) {
        this.results.put(apiKey, connectionResult);
        this.messages.put(apiKey, message);
        this.remaining--;
        if (!connectionResult.isSuccess()) {
            this.hasError = true;
        }
        if (this.remaining == 0) {
            if (this.hasError) {
                this.completer.setException(new AvailabilityException(this.results));
            } else {
                this.completer.setResult(this.messages);
            }
        }
    }
}
