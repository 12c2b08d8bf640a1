/*
 * Holds a client's connection settings (account, scopes, client class, package, sign-in options
 * and session id) under an API name. Instances come from Builder.build, which copies the builder's
 * values, wraps scopes as an unmodifiable set and leaves sign-in options and session id at their
 * defaults. Equality, hashing and toBundle use only the API name.
 */
package app.auth.parcel;

import api.Api;

import android.accounts.Account;
import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.signin.api2.SignInOptions;

public class ClientOptions implements Api.ApiOptions {
    @RecentlyNonNull
    public static final ClientOptions DEFAULT_OPTIONS = builder().build();

    /**
     * Only field compared by equals and hashCode; two options with different accounts or scopes
     * but the same API name are equal.
     */
    public final String apiName;

    public ClientOptions(String apiName, Placeholder marker) {
        this.apiName = apiName;
    }

    /*
     * Client settings: the account, scopes and calling package a client connects with.
     */
    public Account account;
    /**
     * Starts as an empty immutable set, so options built without scopes still return a non-null
     * empty set.
     */
    public Set<Scope> scopes = Collections.emptySet();
    public String clientClassName;
    public String packageName;
    public SignInOptions signInOptions = SignInOptions.DEFAULT;
    /**
     * Builder does not set this; it stays null until setSessionId is called.
     */
    public Integer sessionId;

    @RecentlyNullable
    public final Account getAccount() {
        return account;
    }

    @RecentlyNullable
    public final String getAccountName() {
        // Returns null when no account was set instead of failing.
        return account != null ? account.name : null;
    }

    @RecentlyNonNull
    public final Set<Scope> getScopes() {
        return scopes;
    }

    /** Scopes that apply to the given API; no API adds optional scopes here. */
    @RecentlyNonNull
    public final Set<Scope> getScopes(@RecentlyNonNull Api<?> api) {
        return scopes;
    }

    @RecentlyNonNull
    public final Set<Scope> getRequestedScopes() {
        return scopes;
    }

    @RecentlyNullable
    public final String getClientName() {
        return clientClassName;
    }

    @RecentlyNullable
    public final String getPackageName() {
        return packageName;
    }

    @RecentlyNonNull
    public final SignInOptions getSignInOptions() {
        return signInOptions;
    }

    public final void setSessionId(@RecentlyNonNull Integer sessionId) {
        this.sessionId = sessionId;
    }

    @RecentlyNonNull
    public static Builder builder() {
        return new Builder(null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof ClientOptions))
            return false;
        return ObjectUtils.equal(this.apiName, ((ClientOptions) obj).apiName);
    }

    @Override
    public final int hashCode() {
        // Hashes only apiName, matching equals; with a null name, hash wraps it as a one-element
        // array and yields 31.
        return ObjectUtils.hash(this.apiName);
    }

    @RecentlyNonNull
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // With no API name the bundle stays empty, so DEFAULT_OPTIONS produces an empty Bundle.
        if (this.apiName != null)
            bundle.putString("api", this.apiName);
        return bundle;
    }

    public static class Builder {
        public String apiName;

        public Account account;
        public Set<Scope> scopes;
        public String clientClassName;
        public String packageName;

        public Builder(Placeholder marker) {
        }

        public Builder() {
        }

        @RecentlyNonNull
        public Builder setAccount(Account account) {
            this.account = account;
            return this;
        }

        @RecentlyNonNull
        public Builder setScopes(Set<Scope> scopes) {
            // Copies the given set, so later changes by the caller do not reach the built options;
            // null leaves the default empty set in place at build time.
            this.scopes = scopes == null ? null : new HashSet<>(scopes);
            return this;
        }

        @RecentlyNonNull
        public Builder setClientClassName(String clientClassName) {
            this.clientClassName = clientClassName;
            return this;
        }

        @RecentlyNonNull
        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        @RecentlyNonNull
        public Builder setApiName(String apiName) {
            this.apiName = apiName;
            return this;
        }

        @RecentlyNonNull
        public ClientOptions build() {
            ClientOptions options = new ClientOptions(this.apiName, null);
            options.account = this.account;
            if (this.scopes != null) {
                options.scopes = Collections.unmodifiableSet(this.scopes);
            }
            options.clientClassName = this.clientClassName;
            options.packageName = this.packageName;
            return options;
        }
    }
}
