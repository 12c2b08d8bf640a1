/*
 * Describes a client's connection request as a safe-parcelable object carrying the service id, API
 * version, scopes, extras, account and feature lists. Writing is delegated to
 * ConnectionRequestCreator, which is also the CREATOR used to read it back. The full constructor
 * rebuilds a request from its parcel fields, while the two-argument one starts a fresh request at
 * version 6.
 */
package app.auth.parcel;

import app.auth.parcel.safeparcel.ParcelableBase;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import app.availability.FeatureInfo;
import app.availability.PlayServicesAvailability;

import com.google.android.gms.common.api.Scope;

public class ClientParams extends ParcelableBase {
    @RecentlyNonNull
    public static final Parcelable.Creator<ClientParams> CREATOR = new ConnectionRequestCreator();

    public final int version, serviceId;
    public int apiVersion;
    public Scope[] scopes;
    public Bundle extras;
    public String packageName;

    public IBinder callbackBinder;

    public FeatureInfo[] features, optionalFeatures;
    public boolean enabled, requireAccount;

    public int callingUid;
    public final String tag;
    public Account account;


    public ClientParams(int version, int serviceId, int apiVersion, String packageName,
                 IBinder callbackBinder, Scope[] scopes,
                 Bundle extras, Account account, FeatureInfo[] features,
                 FeatureInfo[] optionalFeatures, boolean enabled, int callingUid,
                 boolean requireAccount, String tag) {
        this.version = version;
        this.serviceId = serviceId;
        this.apiVersion = apiVersion;
        // Both branches store an equal string, but on a match the literal is kept rather than the
        // caller's instance.
        if ("com.google.android.gms".equals(packageName)) {
            this.packageName = "com.google.android.gms";
        } else {
            this.packageName = packageName;
        }
        // Before version 2 the binder is an account accessor from which the account is resolved
        if (version < 2) {
            if (callbackBinder != null) {
                // In this older form the account argument is ignored and callbackBinder stays
                // null, so a null binder leaves the request with no account at all.
                this.account = AccountAccessorUtils.getAccount(AccountAccessor.Stub.asInterface(callbackBinder));
            } else {
                this.account = null;
            }
        } else {
            this.callbackBinder = callbackBinder;
            this.account = account;
        }
        this.scopes = scopes;
        this.extras = extras;
        this.features = features;
        this.optionalFeatures = optionalFeatures;
        this.enabled = enabled;
        this.callingUid = callingUid;
        this.requireAccount = requireAccount;
        this.tag = tag;
    }

    public ClientParams(int serviceId, String tag) {
        // Only version, apiVersion, serviceId, enabled and tag are set here; scopes, extras,
        // account, features and packageName stay null until assigned through the public fields.
        version = 6;
        apiVersion = PlayServicesAvailability.gmsVersionCode;
        this.serviceId = serviceId;
        enabled = true;
        this.tag = tag;
    }

    @RecentlyNullable
    public final String getTag() {
        return tag;
    }

    @Override
    public final void writeToParcel(@RecentlyNonNull Parcel dest, int flags) {
        ConnectionRequestCreator.write(this, dest, flags);
    }
}
