package app.availability.res;

import com.velrodor.lulupro.R;

/**
 * String ids of the availability notification (from the Play services resources).
 */
public final class Strings {
    public static final int common_open_on_phone = R.string.common_open_on_phone;
    public static final int common_google_play_services_notification_ticker = R.string.common_google_play_services_notification_ticker;
}
