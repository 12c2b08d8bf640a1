package api;

import androidx.annotation.RecentlyNonNull;

import app.availability.FeatureInfo;

/**
 * An exception thrown when a required feature is missing.
 */
public final class MissingFeatureException extends UnsupportedOperationException {
    public final FeatureInfo feature;

    /**
     * Creates an exception for the missing feature.
     */
    public MissingFeatureException(@RecentlyNonNull FeatureInfo feature) {
        this.feature = feature;
    }

    /**
     * Returns the message of the exception
     */
    @Override
    @RecentlyNonNull
    public String getMessage() {
        String valueOf = String.valueOf(this.feature);
        // The capacity 8 is the length of "Missing ". A feature printed as "X" gives "Missing X",
        // and a null feature gives "Missing null".
        return new StringBuilder(8 + valueOf.length()).append("Missing ").append(valueOf).toString();
    }
}
