/*
 * Base for a call run against an API client whose outcome is recorded as a pending result. execute
 * delegates to the subclass's doExecute and turns a remote failure into a failed Status with code
 * 8 and the exception's message. setFailedResult builds the failure with createFailedResult,
 * stores it with setResult, then calls the onResultSet hook, which does nothing unless overridden.
 */
package api.internal.manager;

import android.os.DeadObjectException;
import android.os.RemoteException;

import androidx.annotation.RecentlyNonNull;

import api.Api;
import api.ApiClient;
import com.google.android.gms.common.api.Result;
import app.auth.parcel.Preconditions;
import com.google.android.gms.common.api.Status;

public abstract class ApiMethodImpl<R extends Result, A extends Api.AnyClient> extends BasePendingResult {
	
	public ApiMethodImpl(@RecentlyNonNull Api<?> api, @RecentlyNonNull ApiClient apiClient) {
		super(Preconditions.checkNotNull(apiClient, "GoogleApiClient must not be null"));
		Preconditions.checkNotNull(api, "Api must not be null");
		api.getClientKey();
	}
	
	public void onResultSet(@RecentlyNonNull Result result) {
	}

	public abstract void doExecute(@RecentlyNonNull Api.AnyClient client) throws RemoteException;
	
	public final void execute(@RecentlyNonNull Api.AnyClient client) throws DeadObjectException {
		try {
			doExecute(client);
		} catch (DeadObjectException e) {
			setFailureFromRemote(e);
			throw e;
		} catch (RemoteException e) {
			setFailureFromRemote(e);
		}
	}
	
	public final void setFailureFromRemote(RemoteException exception) {
		// 8 is the internal error status code
		setFailedResult(new Status(8, exception.getLocalizedMessage(), null));
	}
	
	public final void setFailedResult(@RecentlyNonNull Status status) {
		// Only non-success statuses may take this path.
		Preconditions.checkState(!status.isSuccess(), "Failed result must not be success");
		Result result = createFailedResult(status);
		setResult(result);
		onResultSet(result);
	}
}
