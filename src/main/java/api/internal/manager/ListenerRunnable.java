/*
 * Deferred task: when run, it passes its coordinator and the stored response parcel to
 * SignInCoordinator.handleSignInResponse. Both are fixed at construction.
 */
package api.internal.manager;

import app.connection.parcel.ConnectionResultParcel;

public final class ListenerRunnable implements Runnable {
    public final SignInCoordinator owner;
    public final ConnectionResultParcel listener;

    public ListenerRunnable(SignInCoordinator owner, ConnectionResultParcel listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void run() {
        SignInCoordinator.handleSignInResponse(this.owner, this.listener);
    }
}
