/*
 * Converts between epoch milliseconds and date strings with a new SimpleDateFormat per call, using
 * the default locale and time zone, and reads the current time as millis, whole seconds or
 * formatted text. todayStartMillis formats today as a dotted date and parses it back, which drops
 * the time of day.
 */
package app.crypto;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    /**
     * Returns 0 after printing the stack trace when parsing fails, for example on unparseable text
     * or a bad pattern, so callers cannot tell a failure from the epoch itself.
     */
    public static long parseToMillis(String dateString, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
            return sdf.parse(dateString).getTime();
        }catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String formatMillis(long millis, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        return sdf.format(new Date(millis));
    }

    public static long nowMillis() {
        return new Date().getTime();
    }

    public static int nowSeconds() {
        Calendar calendar = Calendar.getInstance();
        // Integer division truncates, e.g. 1700000000999 ms gives 1700000000 s.
        return (int) (calendar.getTimeInMillis() / 1000);
    }

    public static String formatNow(String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        return sdf.format(new Date());
    }
    public static String todayDotted() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
        return sdf.format(new Date());
    }

    public static String nowDateTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return sdf.format(new Date());
    }
    public static long todayStartMillis() {
        // Local midnight at the start of the current day in the default time zone.
        return parseToMillis(todayDotted(), "yyyy.MM.dd");
    }
}
