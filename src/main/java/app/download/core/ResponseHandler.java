package app.download.core;

import android.content.Context;

import app.tasks.Task;

import java.io.File;

import model.remote.download.BaseModelCleaner;
import model.remote.download.ConnectionPool;
import vellebex.internal.ModelBase;

/**
 * Moves translate models kept in the old per-pair folders ("source+target") into the model
 * folders, and deletes whatever else is left there.
 */
public final class ResponseHandler extends BaseModelCleaner {
    public static final String LEGACY_FOLDER = "com.google.mlkit.translate.models";

    public ResponseHandler(Context context, ConnectionPool modelPaths) {
        super(context, modelPaths);
    }

    @Override
    public String getModelName() {
        return LEGACY_FOLDER;
    }

    @Override
    public void cleanFile(File file) {
        if (file.isDirectory() && isValidModelPair(file.getName())) {
            File target = pathProvider.getModelFile(UrlUtils.encode(file.getName()), ModelBase.TRANSLATE, true);
            File[] files = file.listFiles();
            if (files != null) {
                for (File model : files) {
                    moveModelFile(model, new File(target, model.getName()));
                }
            }
            deleteIfEmpty(file);
        } else if (!file.delete()) {
            deleteIfEmpty(file);
        }
    }

    /** The pass that moves old model folders; model requests wait for it. */
    public final Task<Void> handle() {
        return getTask();
    }
}
