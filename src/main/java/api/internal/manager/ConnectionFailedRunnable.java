/*
 * When run, tells the coordinator's auth callbacks that the connection failed, passing a
 * ConnectionResult with code 4.
 */
package api.internal.manager;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionFailedRunnable implements Runnable {
    public final SignInCoordinator owner;

    public ConnectionFailedRunnable(SignInCoordinator owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        SignInCoordinator
                .getAuthCallbacks(this.owner).onConnectionFailed(new ConnectionResult(4));
    }
}
