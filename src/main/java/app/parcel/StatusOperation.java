/*
 * Sends a LogEventParcelable request and returns a PendingResult yielding its Status.
 */
package app.parcel;

import api.PendingResult;

import com.google.android.gms.common.api.Status;

public interface StatusOperation {
    PendingResult<Status> requestStatus(LogEventParcelable request);
}
