package api;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.Status;

/**
 * Provides access to information about the status of an operation performed by the api.
 */
public interface Result {
    /**
     * Returns the {com.google.android.gms.common.api.Status Status} object associated with the result of the Api call.
     */
    @RecentlyNonNull
    Status getStatus();
}
