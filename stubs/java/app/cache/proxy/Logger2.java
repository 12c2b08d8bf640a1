package app.cache.proxy;

import android.util.Log;

/**
 * Stand-in for AndroidVideoCache's logger (the library is not on Maven Central), under the renamed
 * package its copied helpers use: error messages go to the Android log.
 */
public final class Logger2 {
    private Logger2() {
    }

    public static void error(String message) {
        Log.e("ProxyCache", message);
    }
}
