package app.auth.parcel;

import api.Api;

import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;

public class ClientOptions implements Api.ApiOptions {
    @RecentlyNonNull
    public static final ClientOptions DEFAULT_OPTIONS = builder().build();

    public final String apiName;

    public ClientOptions(String apiName, Placeholder marker) {
        this.apiName = apiName;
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
        // Equality and hash both depend only on apiName, keeping equal options hash-equal. Two
        // unnamed options are equal.
        return ObjectUtils.equal(this.apiName, ((ClientOptions) obj).apiName);
    }

    @Override
    public final int hashCode() {
        return ObjectUtils.hash(this.apiName);
    }

    @RecentlyNonNull
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // A null name is left out instead of being stored under "api".
        if (this.apiName != null)
            bundle.putString("api", this.apiName);
        return bundle;
    }

    public static class Builder {
        public String apiName;

        public Builder(Placeholder marker) {
        }

        @RecentlyNonNull
        public Builder setApiName(String apiName) {
            this.apiName = apiName;
            return this;
        }

        @RecentlyNonNull
        public ClientOptions build() {
            return new ClientOptions(this.apiName, null);
        }
    }
}
