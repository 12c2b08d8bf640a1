/*
 * Cleans a model directory on a background executor. The subclass supplies the directory name and
 * decides what happens to each entry. After the pass, the directory is removed if it ended up
 * empty, and a task is completed that callers can wait on through getTask. Static helpers move a
 * model file to a new location, remove the directory, and check whether a string is a valid model
 * pair. These helpers log their failures instead of throwing.
 */
package model.remote.download;

import com.google.android.gms.common.util.Base64Utils;
import app.tasks.Task;
import app.tasks.TaskCompletionSource;
import vellebex.internal.MlHandler;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RecentlyNonNull;

import java.io.File;
import java.util.concurrent.Executor;

public abstract class BaseModelCleaner {
    /**
     * cleanUp completes this with a null result once the directory pass is over.
     */
    public final TaskCompletionSource<Void> completionTask = new TaskCompletionSource<>();
    @RecentlyNonNull
    public final ConnectionPool pathProvider;
    /**
     * All of cleanUp's file work runs on this executor, never on the caller's thread.
     */
    public final Executor executor = MlHandler.getExecutor();
    public final Context appContext;

    public BaseModelCleaner(@RecentlyNonNull Context context, @RecentlyNonNull ConnectionPool modelPathProvider) {
        appContext = context;
        pathProvider = modelPathProvider;
    }

    @RecentlyNonNull
    public File getModelDir() {
        String modelName = getModelName();
        // On API 21 and up, the directory lives under the no-backup files dir and is not created
        // here. Older releases use getDir with mode 0 (private), which creates the directory if it
        // is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new File(appContext.getNoBackupFilesDir(), modelName);
        } else {
            Context applicationContext = appContext.getApplicationContext();
            return applicationContext.getDir(modelName, 0);
        }
    }

    @RecentlyNonNull
    public abstract String getModelName();

    public abstract void cleanFile(@RecentlyNonNull File file);

    public static void deleteIfEmpty(@RecentlyNonNull File modelDir) {
        File[] listFiles = modelDir.listFiles();
        // Deletion is tried only when the directory has no entries or cannot be listed. A failed
        // delete is logged, not thrown. The builder capacity of 31 is the length of the message
        // prefix.
        if ((listFiles == null || listFiles.length == 0) && !modelDir.delete()) {
            String valueOf = String.valueOf(modelDir);
            StringBuilder sb = new StringBuilder(valueOf.length() + 31);
            sb.append("Error deleting model directory ");
            sb.append(valueOf);
            Log.e("MlKitLegacyMigration", sb.toString());
        }
    }

    // Checks that the string has exactly two '+'-separated parts and that both parts decode.
    public static boolean isValidModelPair(@RecentlyNonNull String str) {
        // The limit of -1 keeps trailing empty parts, so "x+" yields two parts, while "a+b+c"
        // yields three and is rejected.
        String[] split = str.split("\\+", -1);
        if (split.length != 2) {
            return false;
        }
        try {
            // The decoded bytes are discarded; only whether decoding throws matters.
            Base64Utils.decodeUrlSafeNoPadding(split[0]);
            Base64Utils.decodeUrlSafeNoPadding(split[1]);
            return true;
        } catch (IllegalArgumentException unused) {
            return false;
        }
    }

    public void cleanUp() {
        // Returns at once; the caller learns of completion through getTask.
        executor.execute(() -> {
            File modelDir = getModelDir();
            File[] listFiles = modelDir.listFiles();
            // If listFiles returns null, the loop and the directory removal are skipped, but the
            // task is still completed.
            if (listFiles != null) {
                for (File cleanFile : listFiles) {
                    cleanFile(cleanFile);
                }
                deleteIfEmpty(modelDir);
            }
            // This is reached only if no cleanFile call throws.
            completionTask.setResult(null);
        });
    }

    public static void moveModelFile(@RecentlyNonNull File file, @RecentlyNonNull File file2) {
        if (file.exists()) {
            // Renaming is attempted only when the destination is absent, so an existing
            // destination is kept. The builder capacity of 28 is the length of both fixed message
            // fragments.
            if (!file2.exists() && !file.renameTo(file2)) {
                String valueOf = String.valueOf(file);
                String valueOf2 = String.valueOf(file2);
                StringBuilder sb = new StringBuilder(valueOf.length() + 28 + valueOf2.length());
                sb.append("Error moving model file ");
                sb.append(valueOf);
                sb.append(" to ");
                sb.append(valueOf2);
                Log.e("MlKitLegacyMigration", sb.toString());
            }
            // After a successful rename, the source no longer exists and this does nothing. If the
            // destination already existed or the rename failed, the source is deleted here.
            if (file.exists() && !file.delete()) {
                String valueOf3 = String.valueOf(file);
                StringBuilder sb2 = new StringBuilder(valueOf3.length() + 26);
                sb2.append("Error deleting model file ");
                sb2.append(valueOf3);
                Log.e("MlKitLegacyMigration", sb2.toString());
            }
        }
    }

    @RecentlyNonNull
    public Task<Void> getTask() {
        return completionTask.getTask();
    }
}
