package lib.media.engine.log;

import android.util.Log;

/**
 * Debug log of the video preloader: general, preload and scroll messages under their own tags.
 */
public class MediaEngine {
    public static void log(String msg) {
        Log.d("media", msg);
    }

    public static void logPreload(String msg) {
        Log.d("media_preload", msg);
    }

    public static void logScroll(String msg) {
        Log.d("media_scroll", msg);
    }
}
