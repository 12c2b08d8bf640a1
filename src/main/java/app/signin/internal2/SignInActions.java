/*
 * Static entry points for signing out and revoking access. Each clears local sign-in state first,
 * then returns either an already-finished result or a remote operation enqueued on the ApiClient,
 * chosen by silentSignIn.
 */
package app.signin.internal2;

import android.content.Context;

import com.google.android.gms.common.api.Status;

import api.ApiClient;
import api.PendingResult;
import api.PendingResults;
import api.internal.manager.ApiManager;
import logging.TagLogger;

public final class SignInActions {
  public static TagLogger logger = new TagLogger("GoogleSignInCommon");

  public static PendingResult<Status> signOut(ApiClient apiClient,
      Context context, boolean silentSignIn) {
    logger.debug("Signing out");
    clearLocalState(context);
    // With silentSignIn true no remote call is made, and the caller gets an immediate success
    // status.
    if (silentSignIn) {
      return
          PendingResults.immediateStatus(Status.RESULT_SUCCESS,
              apiClient);
    }

    return apiClient.enqueue(new SignOutOperation(apiClient));
  }

  /**
   * Resets the shared SignInClientManager, calls connect on every registered ApiClient instance,
   * then calls ApiManager.signOut; both public methods run it before choosing how to finish.
   */
  public static void clearLocalState(Context context) {
    SignInClientManager.getInstance(context).signOut();
    for (ApiClient gmsClient : ApiClient.getInstances()) {
      gmsClient.connect();
    }
    ApiManager.signOut();
  }

  public static PendingResult<Status> revokeAccess(ApiClient apiClient,
      Context context, boolean silentSignIn) {
    logger.debug("Revoking access");
    // The token is read before clearLocalState runs, and only the silent branch uses it.
    String refreshToken =
        SignInPreferences.getInstance(context).getRefreshToken();
    clearLocalState(context);
    if (silentSignIn) {
      return AudioPlayer.revoke(refreshToken);
    }
    return apiClient.enqueue(new RevokeAccessOperation(apiClient));
  }
}
