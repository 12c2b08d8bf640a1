/*
 * Builds the on-disk folder paths for downloaded models under the app's no-backup files directory.
 * A model's folder is ROOT/type/name, with the ModelBase name lower-cased, and its temp folder is
 * ROOT/temp/type/name. Only the temp path is always created; the final path is created only on
 * request. A folder that cannot be created is logged, and its path is still returned.
 */
package model.remote.download;

import android.content.Context;
import android.util.Log;

import androidx.annotation.RecentlyNonNull;

import java.io.File;

import vellebex.internal.CommonModelComponent;
import vellebex.internal.ModelBase;

/**
 * Where downloaded models live: one folder per model kind and name under the app's no-backup
 * files, and a temp folder of the same shape for files still being validated.
 */
public class ConnectionPool {
    public static final String ROOT = "com.google.mlkit.models";
    public static final String TEMP = "temp";
    public final CommonModelComponent component;

    public ConnectionPool(@RecentlyNonNull CommonModelComponent component) {
        this.component = component;
    }

    @RecentlyNonNull
    public File getModelFile(@RecentlyNonNull String modelName, @RecentlyNonNull ModelBase modelType, boolean ensureDirExists) {
        // For type X and model "m" this is noBackupFilesDir/com.google.mlkit.models/x/m.
        File dir = new File(new File(root(), modelType.name().toLowerCase()), modelName);
        if (ensureDirExists) {
            ensureDir(dir);
        }
        return dir;
    }

    @RecentlyNonNull
    public File getModelTempDir(@RecentlyNonNull String modelName, @RecentlyNonNull ModelBase modelType) {
        // Same shape under a "temp" level, created on every call so callers can write into it at
        // once.
        File dir = new File(new File(new File(root(), TEMP), modelType.name().toLowerCase()), modelName);
        ensureDir(dir);
        return dir;
    }

    private File root() {
        Context context = component.getApplicationContext();
        return new File(context.getNoBackupFilesDir(), ROOT);
    }

    private static void ensureDir(File dir) {
        // Checks existence first, because mkdirs also returns false for a folder that already
        // exists.
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e("ModelFileHelper", "Failed to create model folder: " + dir);
        }
    }
}
