package app.call.util;

import android.content.Context;

/**
 * Screen measures the layouts pad for.
 */
public class ScreenUtil {
    /** The status bar height in pixels, from the system dimension; 0 when there is none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
