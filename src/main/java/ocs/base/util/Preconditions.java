/*
 * Argument and state checks that throw standard unchecked exceptions. Messages pass through
 * String.valueOf, so a null message becomes the text "null".
 */
package ocs.base.util;

import android.text.TextUtils;

public final class Preconditions {
    public static <T> T checkNotNull(T obj, Object message) {
        if (obj == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return obj;
    }

    public static String checkNotEmpty(String str) {
        // TextUtils.isEmpty treats both null and "" as empty.
        if (!TextUtils.isEmpty(str)) {
            return str;
        }
        throw new IllegalArgumentException("Given String is empty or null");
    }

    public static void checkState(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }
}
