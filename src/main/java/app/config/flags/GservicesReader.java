/*
 * Reads string and typed settings from the Gservices content provider and caches them in static
 * maps shared by every caller. Each getter takes the class lock, lets refreshCacheIfNeeded create
 * or clear the caches, and captures the current cacheToken. Provider queries then run outside the
 * lock. Results are stored only if the token is unchanged, so a value fetched before an
 * invalidation is not cached after it. Typed getters parse the string from getString and move the
 * key from stringCache into their own map, and keys under overridePrefixes are bulk-loaded in one
 * prefix query instead of one query per key.
 */
package app.config.flags;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

/**
 * Reads configuration values from the Gservices content provider and caches them.
 */
public class GservicesReader {
    /**
     * Null until the first refreshCacheIfNeeded call, which is how that method detects first use;
     * a key mapped to null records a lookup that found no value.
     */
    public static HashMap<String, String> stringCache;
    /**
     * Identity marker for the current cache generation; it is replaced on every reset, so
     * storeString and storeInCache drop writes that carry an older token.
     */
    public static Object cacheToken;
    /**
     * True once the prefix bulk query has filled stringCache in this generation; reset whenever
     * the token is replaced.
     */
    public static boolean cacheLoaded;
    public static final HashMap<String, Boolean> booleanCache;
    public static final HashMap<String, Integer> intCache;
    public static final HashMap<String, Long> longCache;
    public static final HashMap<String, Float> floatCache;
    /**
     * Starts empty, so getString skips the bulk-load branch unless prefixes are assigned.
     */
    public static String[] overridePrefixes;
    public static final Uri PREFIX_URI;
    public static final Uri CONTENT_URI;
    public static final AtomicBoolean cacheInvalidated;
    public static final Pattern TRUE_PATTERN;
    public static final Pattern FALSE_PATTERN;

    static {
        CONTENT_URI = Uri.parse("content://com.google.android.gsf.gservices");
        PREFIX_URI = Uri.parse("content://com.google.android.gsf.gservices/prefix");
        // Whole-string, case-insensitive match, so "YES" and "t" are true but "yes please" matches
        // neither pattern.
        TRUE_PATTERN = Pattern.compile("^(1|true|t|on|yes|y)$", Pattern.CASE_INSENSITIVE);
        FALSE_PATTERN = Pattern.compile("^(0|false|f|off|no|n)$", Pattern.CASE_INSENSITIVE);
        cacheInvalidated = new AtomicBoolean();
        booleanCache = new HashMap<String, Boolean>();
        intCache = new HashMap<String, Integer>();
        longCache = new HashMap<String, Long>();
        floatCache = new HashMap<String, Float>();
        overridePrefixes = new String[0];
    }

    /**
     * Callers hold the returned token across their unlocked provider work and pass it back when
     * storing.
     */
    public static Object getToken(final ContentResolver resolver) {
        synchronized (GservicesReader.class) {
            refreshCacheIfNeeded(resolver);
            return GservicesReader.cacheToken;
        }
    }

    // The default argument is not used; a missing or unparsable value yields 0.
    public static long getLong(final ContentResolver resolver, final String key, final long defVal) {
        final Object token = getToken(resolver);
        long result = 0L;
        // Returns null only when the key was never stored; a stored null (missing or unparsable
        // value) comes back as 0L, so the provider is not queried again.
        Long value = getFromCache(GservicesReader.longCache, key, 0L);
        if (value != null) {
            return value;
        }
        final String str = getString(resolver, key, null);
        if (str != null) {
            try {
                final long parsed = Long.parseLong(str);
                value = parsed;
                result = parsed;
            } catch (final NumberFormatException ex) {
            }
        }
        // An unparsable string leaves value null, so null is cached and later calls return 0
        // through getFromCache; for "42", value and result are both 42.
        storeInCache(token, GservicesReader.longCache, key, value);
        return result;
    }

    /**
     * Three outcomes: an absent key gives null, meaning not looked up yet; a key mapped to null
     * gives defaultValue; otherwise the cached value is returned. For booleanCache holding key to
     * null and a defaultValue of true, the result is true.
     */
    public static <T> T getFromCache(final HashMap<String, T> cache, final String key, final T defaultValue) {
        synchronized (GservicesReader.class) {
            final T cachedValue = cache.get(key);
            if (cache.containsKey(key)) {
                return (cachedValue != null) ? cachedValue : defaultValue;
            }
        }
        return null;
    }

    public static String getString(final ContentResolver resolver, final String key, final String defValue) {
        Object token = null;
        synchronized (GservicesReader.class) {
            refreshCacheIfNeeded(resolver);
            token = GservicesReader.cacheToken;
            // Also returns a cached null, which records an earlier lookup that found nothing.
            if (GservicesReader.stringCache.containsKey(key)) {
                return GservicesReader.stringCache.get(key);
            }

            for (String override : overridePrefixes) {
                if (key.startsWith(override)) {
                    // The bulk load runs once per cache generation; after that, a prefixed key
                    // that is absent from the cache returns null without a single-key query.
                    if (!cacheLoaded || GservicesReader.stringCache.isEmpty()) {
                        GservicesReader.stringCache.putAll(queryWithPrefixes(resolver, overridePrefixes));
                        cacheLoaded = true;
                        if (GservicesReader.stringCache.containsKey(key)) {
                            return GservicesReader.stringCache.get(key);
                        }
                    }
                    return null;
                }
            }
        }

        // Runs outside the lock so a slow provider call does not block other readers; the token
        // captured above decides whether the result may be cached, and the value is read from
        // column 1.
        final Cursor cursor = resolver.query(GservicesReader.CONTENT_URI, (String[])null, (String)null, new String[] { key }, (String)null);
        try {
            if (cursor == null || !cursor.moveToFirst()) {
                // Caching the null stops repeated queries for a key the provider does not have.
                storeString(token, key, null);
                return null;
            }
            String result = cursor.getString(1);
            if (result != null && result.equals(null)) {
                result = null;
            }
            storeString(token, key, result);
            return result;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Keys come from column 0 and values from column 1; the TreeMap keeps them sorted by key, and
     * a later duplicate key overwrites an earlier one. A null cursor yields an empty map.
     */
    public static Map<String, String> queryWithPrefixes(final ContentResolver resolver, final String... prefixes) {
        final Cursor cursor = resolver.query(GservicesReader.PREFIX_URI, (String[])null, (String)null, prefixes, (String)null);
        final Map<String, String> values = new TreeMap<String, String>();
        if (cursor == null) {
            return values;
        }
        try {
            while (cursor.moveToNext()) {
                values.put(cursor.getString(0), cursor.getString(1));
            }
        } finally {
            cursor.close();
        }
        return values;
    }

    public static void storeString(final Object token, final String key, final String value) {
        synchronized (GservicesReader.class) {
            // Reference comparison: if a reset happened after the token was captured, the value is
            // discarded.
            if (token == GservicesReader.cacheToken) {
                GservicesReader.stringCache.put(key, value);
            }
        }
    }

    /**
     * Not synchronized itself; both callers invoke it while holding the class lock. The first call
     * only creates the string cache and registers the observer, since the typed caches start out
     * empty.
     */
    public static void refreshCacheIfNeeded(final ContentResolver resolver) {
        if (GservicesReader.stringCache == null) {
            GservicesReader.cacheInvalidated.set(false);
            GservicesReader.stringCache = new HashMap<String, String>();
            GservicesReader.cacheToken = new Object();
            GservicesReader.cacheLoaded = false;
            // Observes CONTENT_URI and its descendants, because notifyForDescendants is true.
            resolver.registerContentObserver(GservicesReader.CONTENT_URI, true, new CacheObserver(null));
            return;
        }
        // getAndSet consumes the flag, so one invalidation clears the caches exactly once.
        if (GservicesReader.cacheInvalidated.getAndSet(false)) {
            GservicesReader.stringCache.clear();
            GservicesReader.booleanCache.clear();
            GservicesReader.intCache.clear();
            GservicesReader.longCache.clear();
            GservicesReader.floatCache.clear();
            GservicesReader.cacheToken = new Object();
            GservicesReader.cacheLoaded = false;
        }
    }

    public static <T> void storeInCache(final Object token, final HashMap<String, T> cache, final String key,
                                        final T postConfigValue) {
        synchronized (GservicesReader.class) {
            if (token == GservicesReader.cacheToken) {
                cache.put(key, postConfigValue);
                // Removing the string keeps a key from living in both the string cache and a typed
                // cache.
                GservicesReader.stringCache.remove(key);
            }
        }
    }

    public static boolean getBoolean(final ContentResolver resolver, final String key, final boolean defVal) {
        final Object token = getToken(resolver);
        Boolean value = getFromCache(GservicesReader.booleanCache, key, defVal);
        if (value != null) {
            return value;
        }
        final String str = getString(resolver, key, null);
        // An empty string is treated like a missing value and yields defVal without a warning.
        if (str != null && !str.equals("")) {
            if (GservicesReader.TRUE_PATTERN.matcher(str).matches()) {
                final boolean postConfigValue = true;
                value = Boolean.TRUE;
                storeInCache(token, GservicesReader.booleanCache, key, value);
                return postConfigValue;
            }
            if (GservicesReader.FALSE_PATTERN.matcher(str).matches()) {
                final boolean postConfigValue = false;
                value = Boolean.FALSE;
                storeInCache(token, GservicesReader.booleanCache, key, value);
                return postConfigValue;
            }
            // A value matching neither pattern, such as "maybe", is logged, cached as null and
            // answered with defVal.
            Log.w("Gservices", "attempt to read gservices key " + key + " (value \"" + str + "\") as boolean");
        }
        storeInCache(token, GservicesReader.booleanCache, key, null);
        return defVal;
    }

    /**
     * Exposes the flag that refreshCacheIfNeeded checks; setting it to true makes the next read
     * start a fresh cache generation.
     */
    public static AtomicBoolean getCacheInvalidated() {
        return GservicesReader.cacheInvalidated;
    }
}
