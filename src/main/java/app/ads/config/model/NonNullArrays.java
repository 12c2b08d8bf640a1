package app.ads.config.model;

public final class NonNullArrays {

    /** Throws if any of the first {@code len} elements is null; returns the array otherwise. */
    public static Object[] checkNotNullElements(final Object[] a, final int len) {
        // Only indices below len are checked; len above a.length throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < len; i++) {
            if (a[i] == null) {
                // Capacity 20 fits "at index " (9 chars) plus any int's 11 characters.
                throw new NullPointerException(new StringBuilder(20).append("at index ").append(i).toString());
            }
        }

        return a;
    }
}
