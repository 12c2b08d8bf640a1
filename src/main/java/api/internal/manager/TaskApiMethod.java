/*
 * Call whose result goes to a TaskCompletionSource. execute runs doExecute and routes its
 * failures. A DeadObjectException fails the task with a code-19 StatusException and is then
 * rethrown, so the caller also sees the dead connection. Other RemoteExceptions only fail the
 * task. RuntimeExceptions fail it directly. Every path uses trySetException, so a task that has
 * already completed stays unchanged.
 */
package api.internal.manager;

import android.os.DeadObjectException;
import android.os.RemoteException;

import api.StatusException;
import app.tasks.TaskCompletionSource;

import com.google.android.gms.common.api.Status;

public abstract class TaskApiMethod<T> extends FeatureMethod {
    public final TaskCompletionSource<T> completer;

    public TaskApiMethod(int featureId, TaskCompletionSource<T> completer) {
        super(featureId);
        this.completer = completer;
    }

    public abstract void doExecute(ClientRecord<?> source);

    @Override
    public final void notifyStatus(Status status) {
        this.completer.trySetException(new StatusException(status));
    }

    @Override
    public final void notifyException(Exception exception) {
        this.completer.trySetException(exception);
    }

    @Override
    public final void execute(ClientRecord<?> clientImpl) throws DeadObjectException {
        try {
            // doExecute declares no checked exceptions; this keeps the remote ones catchable below
            if (false) {
                throw (DeadObjectException) null;
            }
            doExecute(clientImpl);
        } catch (DeadObjectException e) {
            notifyStatus(statusFromRemoteException(e));
            throw e;
        } catch (RemoteException e) {
            notifyStatus(statusFromRemoteException(e));
        } catch (RuntimeException e) {
            // Runtime failures are passed on as they are, not wrapped in a StatusException.
            this.completer.trySetException(e);
        }
    }
}
