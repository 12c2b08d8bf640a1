/*
 * Immutable holder for a model's name, Uri and version, each set once by the constructor and
 * returned by its getter.
 */
package vellebex.internal;

import android.net.Uri;

import androidx.annotation.RecentlyNonNull;

public class ModelInfo {
    public final String name;
    public final Uri uri;
    public final String version;

    public ModelInfo(@RecentlyNonNull String name, @RecentlyNonNull Uri uri, @RecentlyNonNull String version,
                     @RecentlyNonNull ModelBase type) {
        this.name = name;
        this.uri = uri;
        this.version = version;
    }

    @RecentlyNonNull
    public String getVersion() {
        return this.version;
    }

    @RecentlyNonNull
    public String getName() {
        return this.name;
    }

    @RecentlyNonNull
    public Uri getUri() {
        return this.uri;
    }
}
