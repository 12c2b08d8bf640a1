package app.config.flags;

import android.content.Context;

import api.PendingResults;

import app.parcel.StatusOperation;

import com.google.android.gms.common.api.Status;

/**
 * Stand-in for the clearcut logger API client (the Play-services logging service is not here):
 * the sink drops each event and reports success.
 */
public final class EventSinkFactory {
    public static StatusOperation create(Context context) {
        return request -> PendingResults.immediateStatus(Status.RESULT_SUCCESS, null);
    }
}
