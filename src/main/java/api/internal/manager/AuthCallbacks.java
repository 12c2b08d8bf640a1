/*
 * Callbacks for the end of an authorization attempt: one for success with account and scopes, one
 * for connection failure.
 */
package api.internal.manager;

import app.auth.parcel.AccountAccessor;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

public interface AuthCallbacks {
    public void onAuthorized(AccountAccessor accountAccessor, Set<Scope> request);

    public void onConnectionFailed(ConnectionResult result);
}
