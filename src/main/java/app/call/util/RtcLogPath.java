/*
 * Builds absolute paths for the RTM and RTC log files inside a log directory on external storage.
 * It creates that directory when needed and returns an empty string when the directory cannot be
 * made.
 */
package app.call.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public class RtcLogPath {

    public static String getRtmLogPath(Context context) {
        return getLogFilePath(context, "agora-rtm.log");
    }

    public static String getRtcLogPath(Context context) {

        return getLogFilePath(context, "agora-rtc.log");
    }

    public static String getLogFilePath(Context context, String targetFile) {
        File externalDir = null;
        // From Android 10 the app-specific Documents directory is used; older versions use a
        // folder named after the package at the external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            externalDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "log");
        } else {
            String externalDirPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                    +File.separator + context.getPackageName() +File.separator + "log";

            externalDir = new File(externalDirPath);
            if (!externalDir.exists()) {
                if (!externalDir.mkdirs()) {
                    // null marks the failure, so the method returns an empty string.
                    externalDir = null;
                }
            }
        }

        if (externalDir != null) {
            if (!externalDir.exists()) {
                if (!externalDir.mkdir()) {
                    return "";
                }
            }
        }

        return externalDir == null ? "" : new File(externalDir, targetFile).getAbsolutePath();
    }

}
