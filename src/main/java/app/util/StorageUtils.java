package app.util;

import android.content.Context;

import com.velrodor.lulupro.app.application.HiyouApplication;

import java.io.File;

/**
 * Where the app keeps the files it downloads.
 */
public class StorageUtils {
    /** The app's external files folder, or its internal one when there is no external storage. */
    public static String getRootPath() {
        Context context = HiyouApplication.getAppContext();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}
