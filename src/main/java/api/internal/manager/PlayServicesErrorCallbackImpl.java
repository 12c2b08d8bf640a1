package api.internal.manager;

import com.google.android.gms.common.ConnectionResult;

/**
 * Shows the resolution of a connection error for the clients of one screen (ApiManager's
 * pendingKeys). Without a screen nothing is shown and the error stays with the client.
 */
public class PlayServicesErrorCallbackImpl {
    public boolean showError(ConnectionResult result, int clientId) {
        return false;
    }
}
