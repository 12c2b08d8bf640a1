/*
 * Describes one remote operation independently of any queue: a subclass's execute performs it on
 * client A and completes the given TaskCompletionSource, while the features, auto-resolve flag and
 * feature version tell the manager what the client must support. Builder collects the executor and
 * these settings, and build wraps them in a ServiceFeatureTask, refusing a builder that has no
 * executor.
 */
package api.internal.manager;

import android.os.RemoteException;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import api.Api;
import app.auth.parcel.Preconditions;
import app.availability.FeatureInfo;
import app.mobile.services.core.auth.api.internal.RemoteCallback;
import app.tasks.TaskCompletionSource;

/**
 * A call run on a connected client that completes a task. The features it needs, and whether a
 * missing feature is resolved automatically, travel with it.
 */
public abstract class RemoteCall<A extends Api.AnyClient, ResultT> {
    @RecentlyNullable
    public final FeatureInfo[] features;
    public final boolean featuresRequired;
    public final int featureVersion;

    public RemoteCall(@RecentlyNullable FeatureInfo[] features, boolean featuresRequired, int featureVersion) {
        this.features = features;
        // Without features there is nothing to resolve.
        this.featuresRequired = features != null && featuresRequired;
        this.featureVersion = featureVersion;
    }

    public abstract void execute(@RecentlyNonNull A client, @RecentlyNonNull TaskCompletionSource<ResultT> source) throws RemoteException;

    @RecentlyNullable
    public final FeatureInfo[] getFeatures() {
        return features;
    }

    /**
     * Returns the flag as the constructor stored it, so it is false whenever features is null,
     * even if true was requested.
     */
    public boolean shouldAutoResolveMissingFeatures() {
        return featuresRequired;
    }

    public final int getFeatureVersion() {
        return featureVersion;
    }

    @RecentlyNonNull
    public static <A extends Api.AnyClient, ResultT> Builder<A, ResultT> newBuilder() {
        return new Builder<>();
    }

    /**
     * Builds a RemoteCall from its body (the executor) and its features.
     */
    public static class Builder<A extends Api.AnyClient, ResultT> {
        public RemoteCallback<A, TaskCompletionSource<ResultT>> executor;
        /**
         * Defaults to true, but with no features set the constructor turns it to false.
         */
        public boolean featuresRequired = true;
        public FeatureInfo[] features;
        public int featureVersion = 0;

        /**
         * Raw-typed static read of the executor, which stays null until setExecutor is called.
         */
        public static RemoteCallback getExecutor(Builder builder) {
            return builder.executor;
        }

        @RecentlyNonNull
        public Builder<A, ResultT> setExecutor(@RecentlyNonNull RemoteCallback<A, TaskCompletionSource<ResultT>> executor) {
            this.executor = executor;
            return this;
        }

        @RecentlyNonNull
        public Builder<A, ResultT> setFeaturesRequired(boolean featuresRequired) {
            this.featuresRequired = featuresRequired;
            return this;
        }

        @RecentlyNonNull
        public Builder<A, ResultT> setFeatures(@RecentlyNonNull FeatureInfo... features) {
            // Keeps the varargs array as given; a call with no arguments yields an empty array,
            // which findMissingFeature treats like null.
            this.features = features;
            return this;
        }

        @RecentlyNonNull
        public Builder<A, ResultT> setFeatureVersion(int featureVersion) {
            this.featureVersion = featureVersion;
            return this;
        }

        @RecentlyNonNull
        public RemoteCall<A, ResultT> build() {
            // Rejects a builder with no executor before any task is created.
            Preconditions.checkArgument(executor != null, "execute parameter required");
            return new ServiceFeatureTask(this, features, featuresRequired, featureVersion);
        }
    }
}
