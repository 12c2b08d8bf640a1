/*
 * Declares the callback side of a binder interface through which a remote logging service reports
 * results. ClearcutLoggerCallbacksStub maps transaction codes 1 to 9 onto these nine methods in
 * the declared order. Every method except onDataLoaded carries a Status.
 */
package app.config.flags;

import app.parcel.UserSession;
import app.parcel.LogEventParcelable;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

/**
 * Callbacks of the clearcut logger service.
 */
public interface ClearcutLoggerCallbacks extends IInterface {
    void onStatus(Status status);

    void onError(Status status);

    void onNextUploadAt(Status status, long j);

    void onFlush(Status status);

    void onWaitDuration(Status status, long j);

    void onEventsLoaded(Status status, LogEventParcelable[] eventArr);

    void onDataLoaded(DataHolder dataHolder);

    void onItemLoaded(Status status, UserSession userSession);

    void onItemAvailable(Status status, UserSession userSession);
}
