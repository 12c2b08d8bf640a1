/*
 * Keeps one cache per provider URI. A cache loads every key and value row the first time its flags
 * are asked for and serves that map until invalidateCache clears it. Each cache registers a
 * content observer on its URI when it is built. Listeners added to the list run when
 * notifyListeners is called.
 */
package app.config.flags;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Flag values of one content provider, loaded once and dropped when the provider reports a change. */
public final class ProviderCache {
    /**
     * Keyed by URI alone, so the resolver from the first getInstance call for a URI is the one
     * kept.
     */
    public static final Map<Uri, ProviderCache> instances = new HashMap<>();

    public final ContentResolver resolver;
    public final Uri uri;
    public final List<Runnable> listeners = new ArrayList<>();
    public volatile Map<String, String> flags;

    private ProviderCache(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
        // Registration happens once per URI, because only getInstance builds caches, and it does
        // so under the class lock.
        resolver.registerContentObserver(uri, false, new SettingsObserver(this, null));
    }

    public static synchronized ProviderCache getInstance(ContentResolver resolver, Uri uri) {
        ProviderCache cache = instances.get(uri);
        if (cache == null) {
            cache = new ProviderCache(resolver, uri);
            instances.put(uri, cache);
        }
        return cache;
    }

    public Map<String, String> getFlags() {
        Map<String, String> current = flags;
        // Double-checked load: the volatile field makes a finished map visible to other threads,
        // and the second read inside the lock stops two threads from both querying.
        if (current == null) {
            synchronized (this) {
                current = flags;
                if (current == null) {
                    current = new HashMap<>();
                    Cursor cursor = resolver.query(uri, new String[] {"key", "value"}, null, null, null);
                    // A null cursor leaves the map empty, and that empty map is cached until
                    // invalidated. With duplicate keys, the later row wins.
                    if (cursor != null) {
                        try {
                            while (cursor.moveToNext()) {
                                current.put(cursor.getString(0), cursor.getString(1));
                            }
                        } finally {
                            cursor.close();
                        }
                    }
                    // Wrapped as unmodifiable because the same map is handed to every caller until
                    // the next invalidation.
                    current = Collections.unmodifiableMap(current);
                    flags = current;
                }
            }
        }
        return current;
    }

    public synchronized void invalidateCache() {
        // The next getFlags call queries the provider again.
        flags = null;
    }

    public static void notifyListeners(ProviderCache cache) {
        // Runs listeners on the calling thread, in list order, without holding any lock.
        for (Runnable listener : cache.listeners) {
            listener.run();
        }
    }
}
