/*
 * Bundles the storage location and name prefixes for a group of flags as values fixed at
 * construction. Each static getter returns the matching public field, so callers can read either.
 */
package app.config.flags;

import android.net.Uri;

/** Where a group of flags is stored (a SharedPreferences file or a content provider) and their name prefixes. */
public final class FlagConfig {
    public final String sharedPrefsName;
    public final Uri contentProviderUri;
    public final String gservicesPrefix;
    public final String phenotypePrefix;
    public final boolean prefersGservices;
    public final boolean skipsGservices;

    /**
     * Every argument is stored as given, with no null checks. A config may carry both a
     * preferences name and a provider URI, or neither.
     */
    public FlagConfig(String sharedPrefsName, Uri contentProviderUri, String gservicesPrefix, String phenotypePrefix,
                      boolean prefersGservices, boolean skipsGservices) {
        this.sharedPrefsName = sharedPrefsName;
        this.contentProviderUri = contentProviderUri;
        this.gservicesPrefix = gservicesPrefix;
        this.phenotypePrefix = phenotypePrefix;
        this.prefersGservices = prefersGservices;
        this.skipsGservices = skipsGservices;
    }

    public static String getSharedPrefsName(FlagConfig config) {
        return config.sharedPrefsName;
    }

    public static Uri getContentProviderUri(FlagConfig config) {
        return config.contentProviderUri;
    }

    public static String getGservicesPrefix(FlagConfig config) {
        return config.gservicesPrefix;
    }

    public static String getPhenotypePrefix(FlagConfig config) {
        return config.phenotypePrefix;
    }

    public static boolean prefersGservices(FlagConfig config) {
        return config.prefersGservices;
    }

    public static boolean skipsGservices(FlagConfig config) {
        return config.skipsGservices;
    }
}
