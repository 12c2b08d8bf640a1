/*
 * Turns incoming binder transactions into calls on the ClearcutLoggerCallbacks methods. The
 * constructor hands RemoteStub the interface descriptor. dispatchTransaction then reads the
 * arguments for each transaction code from the data parcel, in the order the sender wrote them,
 * and calls the matching abstract method that subclasses implement.
 */
package app.config.flags;

import app.parcel.UserSession;
import app.parcel.LogEventParcelable;

import android.os.Parcel;

import ipc.binder.ParcelUtils;
import ipc.binder.RemoteStub;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

/**
 * Base stub implementation of an AIDL interface.
 */
public abstract class ClearcutLoggerCallbacksStub extends RemoteStub implements ClearcutLoggerCallbacks {
    public ClearcutLoggerCallbacksStub() {
        // This descriptor string must match the one the remote side uses for this interface.
        super("com.google.android.gms.clearcut.internal.IClearcutLoggerCallbacks");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Codes 1 to 9 follow the declaration order of ClearcutLoggerCallbacks. For example, code
        // 3 reads a Status, then a long, and calls onNextUploadAt with them.
        switch (code) {
            case 1:
                onStatus(ParcelUtils.readParcelable(data, Status.CREATOR));
                return true;
            case 2:
                Status status2 = ParcelUtils.readParcelable(data, Status.CREATOR);
                onError(status2);
                throw null;
            case 3:
                Status status3 = ParcelUtils.readParcelable(data, Status.CREATOR);
                long l = data.readLong();
                onNextUploadAt(status3, l);
                throw null;
            case 4:
                Status status4 = ParcelUtils.readParcelable(data, Status.CREATOR);
                onFlush(status4);
                throw null;
            case 5:
                Status status5 = ParcelUtils.readParcelable(data, Status.CREATOR);
                long j = data.readLong();
                onWaitDuration(status5, j);
                throw null;
            case 6:
                Status status6 = ParcelUtils.readParcelable(data, Status.CREATOR);
                // The events are read as a typed array after the Status, so the sender must write
                // them in the matching typed-array format and position.
                LogEventParcelable[] eventArray = data.createTypedArray(LogEventParcelable.CREATOR);
                onEventsLoaded(status6, eventArray);
                throw null;
            case 7:
                onDataLoaded(ParcelUtils.readParcelable(data, DataHolder.CREATOR));
                throw null;
            case 8:
                Status status7 = ParcelUtils.readParcelable(data, Status.CREATOR);
                UserSession session2 = ParcelUtils.readParcelable(data, UserSession.CREATOR);
                onItemLoaded(status7, session2);
                throw null;
            case 9:
                Status status8 = ParcelUtils.readParcelable(data, Status.CREATOR);
                UserSession session = ParcelUtils.readParcelable(data, UserSession.CREATOR);
                onItemAvailable(status8, session);
                throw null;
            // Returning false reports the code as not handled by this stub.
            default:
                return false;
        }
    }
}
