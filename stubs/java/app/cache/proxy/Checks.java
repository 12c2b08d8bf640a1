package app.cache.proxy;

/**
 * Stand-in for AndroidVideoCache's Preconditions (the library is not on Maven Central), under the
 * renamed package its copied helpers use: argument checks that throw.
 */
public final class Checks {
    private Checks() {
    }

    public static <T> T requireNonNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }

    public static void checkArgument(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(errorMessage);
        }
    }
}
