/*
 * Status call that, when executed, casts its client to SignInClient and calls silentSignIn on the
 * connected ISignInService with that client's options, passing a SignOutCallback that completes
 * this operation. A failure result is the given Status returned unchanged.
 */
package app.signin.internal2;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import api.Api;
import api.ApiClient;
import com.google.android.gms.common.api.Result;

public final class SignOutOperation extends PendingApiCall<Status> {
  public SignOutOperation(ApiClient apiClient) {
    super(apiClient);
  }

  @Override
  public final Result createFailedResult(Status status) {
    return status;
  }

  @Override
  public final void doExecute(Api.AnyClient anyClient)
      throws RemoteException {
    // The cast throws ClassCastException if the client passed in is not a SignInClient.
    SignInClient signInClient = (SignInClient) anyClient;
    ((ISignInService) signInClient.getConnectedService()).silentSignIn(
        new
            SignOutCallback(this),
        signInClient.getSignInOptions());
  }
}
