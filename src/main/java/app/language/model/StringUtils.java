/*
 * Provides a null-or-empty check for strings; loading the class also fetches a logger named after
 * the class.
 */
package app.language.model;

import java.util.logging.Logger;

public final class StringUtils {
    static {
        Logger.getLogger(StringUtils.class.getName());
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }
}
