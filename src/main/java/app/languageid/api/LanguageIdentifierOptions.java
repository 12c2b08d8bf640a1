/*
 * Holds an optional confidence threshold and executor for a language identifier client. A Builder
 * gathers them in public fields, and build() passes both to the constructor. DEFAULT is built with
 * neither field set, so both of its values are null.
 */
package app.languageid.api;

import app.auth.parcel.ObjectUtils;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import java.util.concurrent.Executor;

/**
 * Collection of configurable parameters for {@link LanguageIdentifierClient}.
 */
public class LanguageIdentifierOptions {

    /**
     * Default client options.
     */
    @RecentlyNonNull
    public static final LanguageIdentifierOptions DEFAULT = new Builder().build();

    /**
     * Boxed Float, so it can be null, as it is in DEFAULT.
     */
    public final Float confidenceThreshold;
    public final Executor executor;

    public static class Builder {

        public Float confidenceThreshold;
        public Executor executor;

        /**
         * Builds a {@link LanguageIdentifierOptions} object.
         */
        public LanguageIdentifierOptions build() {
            // Each call copies the builder's current values, so later changes to the builder do
            // not alter options that were already built.
            return new LanguageIdentifierOptions(confidenceThreshold, executor);
        }
    }

    public LanguageIdentifierOptions(Float confidenceThreshold, Executor executor) {
        this.confidenceThreshold = confidenceThreshold;
        this.executor = executor;
    }

    /**
     * Returns confidenceThreshold.
     */
    @RecentlyNullable
    public Float getConfidenceThreshold() {
        return confidenceThreshold;
    }

    /**
     * Returns executor.
     */
    @RecentlyNullable
    public Executor getExecutor() {
        return executor;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LanguageIdentifierOptions)) return false;
        LanguageIdentifierOptions that = (LanguageIdentifierOptions) o;
        // Options are equal only when both the threshold and the executor match, so two builders
        // given the same values produce equal options.
        return ObjectUtils.equal(that.confidenceThreshold, confidenceThreshold)
                && ObjectUtils.equal(that.executor, executor);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal options give equal hashes.
        return ObjectUtils.hash(confidenceThreshold, executor);
    }
}
