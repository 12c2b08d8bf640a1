/*
 * Static guards grouped by exception type. Null checks throw NullPointerException, empty-string
 * and argument checks throw IllegalArgumentException, state checks throw IllegalStateException and
 * index checks throw IndexOutOfBoundsException. Message objects pass through String.valueOf, so a
 * null message gives the text "null".
 */
package app.auth.parcel;

import android.text.TextUtils;

/**
 * Argument and state checks. Each check throws at once with the given message when it fails and
 * otherwise returns its checked value, if any.
 */
public final class Preconditions {
    /**
     * Not instantiable; only the static checks are used.
     */
    private Preconditions() {}

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    public static String checkNotEmpty(String value) {
        // TextUtils.isEmpty counts both null and "" as empty, so a null value raises this
        // IllegalArgumentException rather than a NullPointerException.
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    public static String checkNotEmpty(String value, Object message) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
        return value;
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    public static void checkArgument(boolean expression, String template, Object... args) {
        if (!expression) {
            // The template is formatted only when the check fails, so passing checks pay no
            // String.format cost.
            throw new IllegalArgumentException(String.format(template, args));
        }
    }

    /**
     * Half-open range: with size 3, indexes 0 to 2 pass and 3 throws.
     */
    public static int checkElementIndex(int index, int size, String desc) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(desc + " (" + index + ") must be in [0, " + size + ")");
        }
        return index;
    }

    /**
     * A position may equal size: with size 3, index 3 passes and marks the slot after the last
     * element.
     */
    public static int checkPositionIndex(int index, int size, String desc) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(desc + " (" + index + ") must be in [0, " + size + "]");
        }
        return index;
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        // Checks the half-open range [start, end): start 2 and end 2 with size 2 pass as an empty
        // range, while end 1 with start 2 throws.
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException("[" + start + ", " + end + ") is not within [0, " + size + "]");
        }
    }
}
