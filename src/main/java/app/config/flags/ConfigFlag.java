/*
 * Reads a typed configuration value for one named flag from two sources, Gservices and local
 * storage, and falls back to the flag's default when neither yields a value. All instances share
 * one static application context set by init, which getValue requires, and the permission and
 * user-unlock results are cached in static fields across instances. getValue takes the source
 * order from the config. Each source reads a raw string or a SharedPreferences entry and hands it
 * to the subclass's parseValue or readFromPrefs. Reads go through readSafely, which retries a
 * denied read with the calling Binder identity cleared.
 */
package app.config.flags;

import androidx.core.content.ContextCompat;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Build;
import android.os.UserManager;
import android.util.Log;

/**
 * A read-only flag which loads its value from Phenotype storage or Gservices, returning the per flag
 * default value if neither provides one. Supports <i>Object</i> type provided by
 * {@link #createObjectFlag} / {@link #objectFlag}.
 *
 * <p>All instances must first be associated with a Context by passing it to {@link #init(Context)}.
 */
public abstract class ConfigFlag<T> {

    /**
     * Guards the assignment of appContext in init.
     */
    public static final Object initLock = new Object();

    /**
     * Shared by every flag; set by init and read by all lookups.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext = null;
    /**
     * Caches the user-unlock result; getFromStorage queries again while it is null or false and
     * keeps it once true.
     */
    public static volatile Boolean deviceUnlocked = null;

    /**
     * Caches whether the READ_GSERVICES permission is granted; null means not yet checked, and
     * init resets it when the context changes.
     */
    public static volatile Boolean gservicesAvailable = null;

    public final FlagConfig config;
    public final T defaultValue;
    /**
     * Gservices key, made of the config's Gservices prefix followed by the name; for example,
     * prefix "p:" and name "x" give "p:x".
     */
    public final String providerKey;
    /**
     * SharedPreferences key, built the same way from the Phenotype prefix.
     */
    public final String sharedPrefKey;
    /**
     * Filled lazily by getFromStorage; volatile so another thread sees the assigned instance.
     */
    public volatile SharedPreferences prefsCache = null;
    /**
     * Filled lazily on the first content-provider read and reused by later reads of this flag.
     */
    public volatile ProviderCache flagCache = null;

    public ConfigFlag(FlagConfig config, String name, T defaultValue) {
        // Exactly one backing store must be configured; passing neither or both throws
        // IllegalArgumentException.
        if (FlagConfig.getSharedPrefsName(config) == null && FlagConfig.getContentProviderUri(config) == null) {
            throw new IllegalArgumentException("Must pass a valid SharedPreferences file name or ContentProvider URI");
        } else if (FlagConfig.getSharedPrefsName(config) != null && FlagConfig.getContentProviderUri(config) != null) {
            throw new IllegalArgumentException("Must pass one of SharedPreferences file name or ContentProvider URI");
        } else {
            this.config = config;
            String prefix = String.valueOf(FlagConfig.getGservicesPrefix(config));
            String suffix = String.valueOf(name);
            // An empty name gives a key equal to the prefix alone.
            this.providerKey = suffix.length() != 0 ? prefix.concat(suffix) : new String(prefix);
            prefix = String.valueOf(FlagConfig.getPhenotypePrefix(config));
            suffix = String.valueOf(name);
            this.sharedPrefKey = suffix.length() != 0 ? prefix.concat(suffix) : new String(prefix);
            this.defaultValue = defaultValue;
        }
    }

    /**
     * Attaches the context of an application. Only call this once per application as the parameter context will be
     * used forever.
     *
     * @param context application context.
     */
    public static void init(Context context) {
        // Only the first call takes effect; once appContext is set, later calls return without
        // changing anything.
        if (appContext == null) {
            synchronized(initLock) {
                // Before N, or for a context not in device-protected storage, the application
                // context replaces the given one; a device-protected context is kept as passed.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !context.isDeviceProtectedStorage()) {
                    Context applicationContext = context.getApplicationContext();
                    if (applicationContext != null) {
                        context = applicationContext;
                    }
                }
                // A different context invalidates the cached permission result so that
                // isGservicesAvailable checks again.
                if (appContext != context) {
                    gservicesAvailable = null;
                }
                appContext = context;
            }
        }
    }

    public static <T> ConfigFlag<T> createObjectFlag(FlagConfig config, String name, T defaultValue, ValueDecoder<T> decoder) {
        return new ObjectFlag(config, name, defaultValue, decoder);
    }

    public static ConfigFlag<String> createStringFlag(FlagConfig config, String name, String defaultValue) {
        return new StringFlag(config, name, defaultValue);
    }

    public static ConfigFlag<Boolean> createBooleanFlag(FlagConfig config, String name, boolean defaultValue) {
        return new BooleanFlag(config, name, Boolean.valueOf(defaultValue));
    }

    public static ConfigFlag objectFlag(FlagConfig config, String name, Object defaultValue, ValueDecoder decoder) {
        return createObjectFlag(config, name, defaultValue, decoder);
    }

    /** The given default value is not used; the flag always defaults to null. */
    public static ConfigFlag stringFlag(FlagConfig config, String name, String defaultValue) {
        return createStringFlag(config, name, null);
    }

    /** The given default value is not used; the flag always defaults to false. */
    public static ConfigFlag booleanFlag(FlagConfig config, String name, boolean defaultValue) {
        return createBooleanFlag(config, name, false);
    }

    /** Reads a value, retrying with the caller's identity cleared if access is denied. */
    public static <V> V readSafely(FlagSupplier<V> flagSupplier) {
        try {
            return flagSupplier.read();
        } catch (SecurityException e) {
            // The token is restored in finally, so the caller's identity comes back even if the
            // retry throws; a second SecurityException propagates to the caller.
            long token = Binder.clearCallingIdentity();

            V value;
            try {
                value = flagSupplier.read();
            } finally {
                Binder.restoreCallingIdentity(token);
            }

            return value;
        }
    }

    /**
     * Returns false with no lookup when the Gservices permission is missing; otherwise reads the
     * key through readSafely, passing false to the supplier.
     */
    public static boolean readBooleanSafely(String key, boolean defaultValue) {
        if (isGservicesAvailable()) {
            return (boolean) readSafely(new BooleanFlagSupplier(key, false));
        }
        return false;
    }

    /**
     * Uses appContext directly, so init must have run; unlike readBooleanSafely, it does no
     * permission check and no retry.
     */
    public static final Boolean readGservicesBoolean(String key, boolean defaultValue) {
        return GservicesReader.getBoolean(appContext.getContentResolver(), key, defaultValue);
    }

    public static boolean isGservicesAvailable() {
        if (gservicesAvailable == null) {
            Context context = appContext;
            // A missing context returns false without caching, so a call made after init still
            // performs the check.
            if (context == null) {
                return false;
            }

            // 0 is PackageManager.PERMISSION_GRANTED.
            gservicesAvailable = ContextCompat.checkSelfPermission(context, "com.google.android.providers.gsf.permission.READ_GSERVICES") == 0;
        }
        return gservicesAvailable;
    }

    /**
     * A null from the first source falls through to the second, then to defaultValue. For example,
     * with Gservices preferred and no Gservices value, a stored "5" is parsed and returned; with
     * neither source set, defaultValue is returned.
     */
    public final T getValue() {
        if (appContext == null) {
            throw new IllegalStateException("Must call PhenotypeFlag.init() first");
        } else if (FlagConfig.prefersGservices(config)) {
            // Value from Gservices takes precedence.
            T value = getFromGservices();
            if (value != null) {
                return value;
            } else {
                value = getFromStorage();
                return value != null ? value : defaultValue;
            }
        } else {
            // Local value takes precedence.
            T value = getFromStorage();
            if (value != null) {
                return value;
            } else {
                value = getFromGservices();
                return value != null ? value : defaultValue;
            }
        }
    }

    public final T getFromGservices() {
        // Skipped when the config opts out of Gservices or the permission is not granted; a
        // missing key yields null, which getValue treats as absent.
        if (!FlagConfig.skipsGservices(config) && isGservicesAvailable()) {
            String stringVal = readSafely(() -> {
                ContentResolver resolver = appContext.getContentResolver();
                return GservicesReader.getString(resolver, providerKey, null);
            });
            if (stringVal != null) {
                return parseValue(stringVal);
            }
        }
        return null;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public final T getFromStorage() {
        // When the debug-bypass flag in Gservices is true, storage reads are disabled: a warning
        // is logged and null is returned.
        if (!readBooleanSafely("gms:phenotype:phenotype_flag:debug_bypass_phenotype", false)) {
            if (FlagConfig.getContentProviderUri(config) != null) {
                if (flagCache == null) {
                    ContentResolver resolver = appContext.getContentResolver();
                    flagCache = ProviderCache.getInstance(resolver, FlagConfig.getContentProviderUri(config));
                }
                ProviderCache cache = flagCache;
                // A null string from the provider cache means the key is absent.
                String stringVal = readSafely(new ProviderSupplier(this, cache));
                if (stringVal != null) {
                    return parseValue(stringVal);
                }
            } else if (FlagConfig.getSharedPrefsName(config) != null) {
                boolean isUnlocked;
                // On N and later, credential-protected storage is read only after the user
                // unlocks; a device-protected context or an older release reads at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !appContext.isDeviceProtectedStorage()) {
                    if (deviceUnlocked == null || !deviceUnlocked.booleanValue()) {
                        UserManager userManager = appContext.getSystemService(UserManager.class);
                        deviceUnlocked = userManager.isUserUnlocked();
                    }
                    isUnlocked = deviceUnlocked.booleanValue();
                } else {
                    isUnlocked = true;
                }
                if (isUnlocked) {
                    if (prefsCache == null) {
                        prefsCache = appContext.getSharedPreferences(FlagConfig.getSharedPrefsName(config), Context.MODE_PRIVATE);
                    }
                    SharedPreferences sharedPrefs = prefsCache;
                    // readFromPrefs runs only when the key exists, so subclasses need not handle a
                    // missing key.
                    if (sharedPrefs.contains(sharedPrefKey)) {
                        return readFromPrefs(sharedPrefs);
                    }
                }
            }
        } else {
            String key = String.valueOf(sharedPrefKey);
            Log.w("PhenotypeFlag", key.length() != 0 ? "Bypass reading Phenotype values for flag: ".concat(key) : new String("Bypass reading Phenotype values for flag: "));
        }

        return null;
    }

    /**
     * Converts a raw Gservices or provider string into T; returning null makes getValue fall
     * through to the next source.
     */
    public abstract T parseValue(String value);

    /**
     * Reads this flag's value from preferences already known to contain sharedPrefKey.
     */
    public abstract T readFromPrefs(SharedPreferences sharedPrefs);

}
