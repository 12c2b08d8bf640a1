package app.messages;

import android.util.Log;

/**
 * Registers installations and refreshes their tokens with the installations server of the app's
 * Firebase project. This build names no project (AppKey's project number is blank) and reaches no
 * such server, so every request fails and no record is made.
 */
public final class TokenClient {
    public final AppKey appKey;
    public final ClientInstallation events;
    public AuthToken pending;

    public TokenClient(AppKey appKey, ClientInstallation events) {
        this.appKey = appKey;
        this.events = events;
    }

    public final boolean sendRequest(AuthToken id, LatencyMetrics metrics) {
        pending = id;
        Log.d("MLKitInstallations", "No installations server for this app");
        metrics.addEvent(LatencyEvent.RPC_ERROR);
        return false;
    }

    public final boolean refreshToken(LatencyMetrics metrics) {
        metrics.addEvent(LatencyEvent.RPC_ERROR);
        return false;
    }

    /** The record of the last registered id; none can be made without the server. */
    public final TokenRecord createToken() {
        throw new IllegalStateException("No installation was registered");
    }
}
