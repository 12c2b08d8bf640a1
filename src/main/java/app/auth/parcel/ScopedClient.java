package app.auth.parcel;

import api.Api;
import api.ApiClient;
import api.internal.manager.ConnectionCallbacks;
import api.internal.manager.ConnectionFailedListener;

import android.accounts.Account;
import android.content.Context;
import android.os.IInterface;
import android.os.Looper;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import app.availability.ApiAvailability;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;

/**
 * Base for service clients that act for an account and a set of scopes taken from ClientOptions.
 * Its constructors fill in the shared ClientManager and ApiAvailability and wrap the listeners in
 * forwarders for BaseServiceClient. Requested scopes are validated once, at construction, through
 * the overridable checkScopes hook. Scopes are reported as required only when requiresSignIn is
 * true.
 */
public abstract class ScopedClient<T extends IInterface> extends BaseServiceClient<T> implements Api.Client {
    public final Account account;
    public final Set<Scope> scopes;
    public final ClientOptions clientSettings;


    @Deprecated
    public ScopedClient(@RecentlyNonNull Context context, @RecentlyNonNull Looper looper, int service, @RecentlyNonNull ClientOptions baseBuilder, @RecentlyNonNull ApiClient.ConnectionCallbacks callbacks, @RecentlyNonNull ApiClient.ConnectionFailedListener connectionFailedListener) {
       // The casts succeed only if the passed listeners also implement the internal
       // ConnectionCallbacks and ConnectionFailedListener types; otherwise a ClassCastException is
       // thrown.
       this(context, looper, service, baseBuilder, (ConnectionCallbacks) callbacks, (ConnectionFailedListener)connectionFailedListener);
    }

    public ScopedClient(@RecentlyNonNull Context context, @RecentlyNonNull Looper looper, int service, @RecentlyNonNull ClientOptions baseBuilder, @RecentlyNonNull ConnectionCallbacks callbacks, @RecentlyNonNull ConnectionFailedListener connectionFailedListener) {
        // Unlike the next constructor, this path rejects null listeners before any forwarding is
        // set up.
        this(context, looper, ClientManager.getInstance(context), ApiAvailability.getInstance(), service, baseBuilder, Preconditions.checkNotNull(callbacks), Preconditions.checkNotNull(connectionFailedListener));
    }


    public ScopedClient(@RecentlyNonNull Context context, @RecentlyNonNull Looper looper, @RecentlyNonNull ClientManager clientManager, @RecentlyNonNull ApiAvailability playServicesAvailability, int serviceId, @RecentlyNonNull ClientOptions clientOptions, ConnectionCallbacks callbacks, ConnectionFailedListener connectionFailedListener) {
        // A null listener is passed on as null instead of being wrapped, and the client name comes
        // from the options.
        super(context, looper, clientManager, playServicesAvailability, serviceId, callbacks == null ? null : new CallbackForwarder(callbacks), connectionFailedListener == null ? null : new ResultForwarder(connectionFailedListener), clientOptions.getClientName());
        this.clientSettings = clientOptions;
        this.account = clientOptions.getAccount();
        Set requestedScopes = clientOptions.getRequestedScopes();
        Set allowedScopes = validateScopes(requestedScopes);
        this.scopes = allowedScopes;
    }


    @Override
    public Set<Scope> getRequiredScopes() {
        return (requiresSignIn() ? this.scopes : Collections.emptySet());
    }

    @Override
    @RecentlyNullable
    public final Account getAccount() {
        return this.account;
    }

    @Override
    @RecentlyNonNull
    public final Set<Scope> getScopes() {
        return this.scopes;
    }

    /**
     * Validation fails if checkScopes adds anything. For example, requested {A} with checkScopes
     * returning {A, B} throws because B was never requested, while returning {A} or an empty set
     * passes.
     */
    public final Set<Scope> validateScopes(Set<Scope> requestedScopes) {
        Set<Scope> validScopes = checkScopes(requestedScopes);

        for (Scope scope : validScopes) {
            if (!requestedScopes.contains(scope)) {
                throw new IllegalStateException("Expanding scopes is not permitted, use implied scopes instead");
            }
        }
        return validScopes;
    }

    /**
     * Hook for subclasses to narrow the requested scopes; the default returns the same set
     * unchanged.
     */
    public Set<Scope> checkScopes(@RecentlyNonNull Set<Scope> scopeSet) {
        return scopeSet;
    }

    @RecentlyNonNull
    public final ClientOptions getClientSettings() {
        return this.clientSettings;
    }

}
