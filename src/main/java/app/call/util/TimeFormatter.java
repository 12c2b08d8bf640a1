/*
 * Formats epoch milliseconds with an English-locale pattern in the default time zone, building a
 * new formatter for each call.
 */
package app.call.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatter {

    public static String format(long timestamp, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.ENGLISH);
        return formatter.format(new Date(timestamp));
    }

}
