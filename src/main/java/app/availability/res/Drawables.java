package app.availability.res;

import com.velrodor.lulupro.R;

/**
 * Drawable ids of the availability notification (from the Play services resources).
 */
public final class Drawables {
    public static final int common_full_open_on_phone = R.drawable.common_full_open_on_phone;
}
