package com.lib.hiyourtm.client;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ConnectUtils {

    /**
     * The current local time as "yyyy-MM-dd HH:mm:ss", for the connection log lines.
     */
    public static String stringNowTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
