package app.signin.internal2;

import android.util.Log;

import com.google.android.gms.common.api.Status;

import api.PendingResult;
import api.internal.manager.StatusPendingResult;

/**
 * Revokes a refresh token without Play services. There is no account server for this app to
 * revoke at, so the revoke is refused (status 4).
 */
public final class AudioPlayer {
    public static PendingResult<Status> revoke(String refreshToken) {
        Log.w("RevokeAccessOperation", "Token revocation is not available");
        StatusPendingResult result = new StatusPendingResult(null);
        result.setResult(new Status(4, refreshToken == null ? "No refresh token" : "Token revocation refused"));
        return result;
    }
}
