package app.auth.parcel;

import api.StatusException;
import api.UnsuccessfulStatusException;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.Status;

/**
 * Create the appropriate api exception from the google play services status.
 */
public class ApiResultFactory {

    /**
     * Create an appropriate {@link StatusException} for a failed {@link Status}. The returned {@link StatusException}
     * will be a more specific exception if there is a more appropriate one.
     *
     * @param status The failed {@link Status} we wish to create an error for.
     * @return An exception appropriate of {@link Status} representing a failed Google Play Services call
     */
    public static StatusException create(@RecentlyNonNull Status status) {
        // When status.hasResolution() is true the narrower UnsuccessfulStatusException is returned,
        // otherwise a plain StatusException; both wrap the same status.
        return status.hasResolution() ? new UnsuccessfulStatusException(status) : new StatusException(status);
    }
}
