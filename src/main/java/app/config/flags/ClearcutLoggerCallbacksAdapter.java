/*
 * Base for callers that only need the status result. It extends the binder stub, so incoming
 * transactions still arrive through dispatchTransaction. Every other callback is final here and
 * throws UnsupportedOperationException. onStatus stays abstract, so subclasses must supply it.
 */
package app.config.flags;

import app.parcel.UserSession;
import app.parcel.LogEventParcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

/**
 * ClearcutLoggerCallbacks adapter that rejects every callback except onStatus.
 */
public abstract class ClearcutLoggerCallbacksAdapter extends ClearcutLoggerCallbacksStub {
    public ClearcutLoggerCallbacksAdapter() {}

    /**
     * The access argument is not read, so this builds the object exactly like the no-argument
     * form, including passing the interface descriptor through the stub constructor.
     */
    public ClearcutLoggerCallbacksAdapter(AdapterAccess access) {
        this();
    }

    /**
     * These overrides are final so subclasses cannot re-enable any callback other than onStatus.
     */
    @Override
    public final void onWaitDuration(Status status, long j) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onFlush(Status status) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onError(Status status) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onNextUploadAt(Status status, long j) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onEventsLoaded(Status status, LogEventParcelable[] eventArr) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onDataLoaded(DataHolder dataHolder) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onItemLoaded(Status status, UserSession userSession) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onItemAvailable(Status status, UserSession userSession) {
        throw new UnsupportedOperationException();
    }
}
