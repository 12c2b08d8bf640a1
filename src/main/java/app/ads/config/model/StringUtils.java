/*
 * Static helpers for null strings: nonNull maps null to the empty string, and isNullOrEmpty treats
 * null and empty alike.
 */
package app.ads.config.model;

import java.util.logging.Logger;

public final class StringUtils {
    private static final Logger logger = Logger.getLogger(StringUtils.class.getName());

    public static String nonNull(String str) {
        return str == null ? "" : str;
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }
}
