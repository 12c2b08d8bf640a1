/*
 * Finishes one translate model download. complete looks up the download id recorded in
 * ModelPreferences for the key, reads its status from DownloadManager, and on success has the file
 * manager copy and validate the file. The outcome goes to the metrics logger, and a failure reason
 * goes to the failure adapter. The stored download state is cleared on every finished outcome.
 * handleTaskResult turns an unsuccessful Task into an MlKitException.
 */
package app.download.core;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.os.ParcelFileDescriptor;

import app.task.internal.MlKitException;
import app.tasks.Task;

import java.io.File;
import java.io.FileNotFoundException;

import model.remote.download.ConnectionPool;
import model.remote.download.RemoteModelFileManager;
import translate.api.TranslateModelKey;
import vellebex.internal.CommonModelComponent;
import vellebex.internal.ModelPreferences;

/**
 * The download of one translate model through DownloadManager. When the system reports the
 * download finished, the file is copied into the model folder and the outcome is logged.
 */
public final class DownloadTask {
    /** MlKitException code of a failed model download. */
    public static final int DOWNLOAD_FAILED = 13;

    /**
     * All collaborators are fixed at construction and shared with whoever created them.
     */
    public final CommonModelComponent commonModel;
    public final Context context;
    public final RemoteModelFileManager fileManager;
    public final TranslateModelKey key;
    public final ModelFileManager modelFiles;
    public final TranslateMetricsLogger metrics;
    public final MessageAdapter failures;
    public final DownloadManager downloadManager;
    public final ConnectionPool connectionPool;
    public final ModelPreferences modelPreferences;

    public DownloadTask(CommonModelComponent commonModel, Context context, RemoteModelFileManager fileManager,
                        TranslateModelKey key, ModelFileManager modelFiles, TranslateMetricsLogger metrics,
                        MessageAdapter failures, DownloadManager downloadManager, ConnectionPool connectionPool,
                        ModelPreferences modelPreferences, EmptyHolder holder) {
        this.commonModel = commonModel;
        this.context = context;
        this.fileManager = fileManager;
        this.key = key;
        this.modelFiles = modelFiles;
        this.metrics = metrics;
        this.failures = failures;
        this.downloadManager = downloadManager;
        this.connectionPool = connectionPool;
        this.modelPreferences = modelPreferences;
    }

    /** Called when DownloadManager reports a finished download: takes in this model's file. */
    public final void complete() {
        // No recorded id means no download is in progress for this key, so there is nothing to
        // take in.
        Long id = modelPreferences.getDownloadingModelId(key);
        if (id == null) {
            return;
        }
        if (downloadManager == null) {
            metrics.logDownloadServiceMissing();
            return;
        }
        int status;
        int reason;
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(id));
        try {
            // A missing cursor or an empty one means the id is unknown to DownloadManager; the
            // stale id is cleared so it is not queried again.
            if (cursor == null || !cursor.moveToFirst()) {
                metrics.logFileNotFound();
                modelPreferences.clearDownloadState(key);
                return;
            }
            // Status and reason are read inside the try, because the finally below closes the
            // cursor before they are used.
            status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
            reason = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_REASON));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Only successful and failed downloads are handled. Pending, running or paused downloads
        // fall through with their state kept, so a later call can check again.
        if (status == DownloadManager.STATUS_SUCCESSFUL) {
            // A missing hash is passed as "" rather than null.
            String hash = modelPreferences.getDownloadingModelHash(key);
            // try-with-resources closes the file descriptor whatever copyAndValidate does.
            try (ParcelFileDescriptor file = downloadManager.openDownloadedFile(id)) {
                File model = fileManager.copyAndValidate(file, hash == null ? "" : hash, key);
                // A null result is logged as a failed move, the same as an exception below.
                if (model == null) {
                    metrics.logMoveFileFailed();
                } else {
                    metrics.logDownloadSuccess();
                }
            } catch (FileNotFoundException e) {
                metrics.logFileNotFound();
            } catch (Exception e) {
                metrics.logMoveFileFailed();
            }
            // Cleared whether the copy worked or not, so a bad file is not retried from this id.
            modelPreferences.clearDownloadState(key);
        } else if (status == DownloadManager.STATUS_FAILED) {
            // DownloadManager's COLUMN_REASON code is handed to the failure adapter as is.
            failures.reportFailure(reason);
            modelPreferences.clearDownloadState(key);
        }
    }

    /** Passes a failed download task on as an MlKitException. */
    public final void handleTaskResult(Task<?> task) throws MlKitException {
        // A successful task returns without a value; a failed one is thrown with code 13 and the
        // task's exception as the cause.
        if (!task.isSuccessful()) {
            throw new MlKitException("Model download failed", DOWNLOAD_FAILED, task.getException());
        }
    }
}
