package app.download.core;

import java.util.Locale;

/** Normalizes translate model keys, so that "EN" and " en" name the same model. */
public final class ModelKeys {
    private ModelKeys() {}

    public static String normalizeKey(String key) {
        return key.trim().toLowerCase(Locale.ROOT);
    }
}
