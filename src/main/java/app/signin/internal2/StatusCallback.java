/*
 * Bridges a sign-out callback to a RevokeAccessOperation, handing the reported status on as that
 * operation's result.
 */
package app.signin.internal2;

import com.google.android.gms.common.api.Status;

/**
 * Internal callback for operations that return Status only.
 */

public final class StatusCallback extends SignInCallbacksStub {
    /**
     * The operation that receives the status; set once at construction.
     */
    public final RevokeAccessOperation callback;

    public StatusCallback(RevokeAccessOperation callback)  {
        this.callback = callback;
    }

    @Override
    public final void onSignOut(Status status) {
        callback.setResult(status);
    }
}
