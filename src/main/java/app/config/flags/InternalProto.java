/*
 * Compares and hashes repeated nano fields so that null and a zero-length array count as the same
 * value.
 */
package app.config.flags;

import java.util.Arrays;

/** Nano helpers: a null and an empty repeated field are equal. */
public final class InternalProto {
    public static final Object LOCK = new Object();

    public static boolean intArraysEqual(int[] a, int[] b) {
        // For example, (null, new int[0]) is equal. With a non-empty a, Arrays.equals returns
        // false for a null b.
        if (a == null || a.length == 0) {
            return b == null || b.length == 0;
        }
        return Arrays.equals(a, b);
    }

    public static boolean arraysEqual(Object[] a, Object[] b) {
        if (a == null || a.length == 0) {
            return b == null || b.length == 0;
        }
        return Arrays.equals(a, b);
    }

    public static int intArrayHashCode(int[] a) {
        // Both null and empty hash to 0, which keeps hashing consistent with the equality rule
        // above.
        return a == null || a.length == 0 ? 0 : Arrays.hashCode(a);
    }

    public static int arrayHashCode(Object[] a) {
        return a == null || a.length == 0 ? 0 : Arrays.hashCode(a);
    }
}
