/*
 * Debug logging helper for network traffic that can be switched off globally and splits long
 * strings across several log calls.
 */
package ocs.net.http;

import android.util.Log;

public class HttpLogger {

    /**
     * 是否打印网络请求 日志.
     */
    public static boolean enabled = true;

    /**
     * Example: a 9000-character string logs chunks of 4000, 4000 and 1000 characters under the
     * tags tag+"0", tag+"4000" and tag+"8000".
     */
    public static void logLongDebug(String tag, String str) {
        if (enabled) {
            // 超过4000字符时分段打印
            if (str.length() > 4000) {
                for (int i = 0; i < str.length(); i += 4000) {
                    if (i + 4000 < str.length()) {
                        Log.d(tag + i, str.substring(i, i + 4000));
                    } else {
                        Log.d(tag + i, str.substring(i, str.length()));
                    }
                }
            } else {
                Log.d(tag, str);
            }
        }
    }
}
