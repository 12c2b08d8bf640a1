/*
 * Base for a call run against a client record and tagged with a feature id. Subclasses execute it
 * and deliver results through the listener, exception or status callbacks.
 * statusFromRemoteException turns a remote failure into a Status with code 19 and a message of
 * class name, colon and message text, for example "DeadObjectException: null" when the exception
 * has no message.
 */
package api.internal.manager;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class TaskApiCall {
    public final int featureId;

    public TaskApiCall(int featureId) {
        this.featureId = featureId;
    }

    public static Status statusFromRemoteException(RemoteException remoteException) {
        String simpleName = remoteException.getClass().getSimpleName();
        String localizedMessage = remoteException.getLocalizedMessage();
        StringBuilder sb = new StringBuilder(String.valueOf(simpleName).length() + 2 + String.valueOf(localizedMessage).length());
        sb.append(simpleName);
        sb.append(": ");
        sb.append(localizedMessage);
        return new Status(19, sb.toString());
    }

    public abstract void execute(ClientRecord<?> clientRecord) throws DeadObjectException;

    public abstract void notifyListener(PendingResultTracker pendingResultTracker, boolean isReady);

    public abstract void notifyException(Exception exception);

    public abstract void notifyStatus(Status status);
}
