/*
 * Turns a downloaded model, received as a file descriptor, into a checked model file for one
 * remote model. copyAndValidate copies the bytes into a fixed temp file under the provider's temp
 * dir, checks the file's hash, and runs the optional validator only when the hash matches. On
 * success, the file locator picks the final file. On a hash or validation failure, the temp file
 * is deleted and an MlKitException is thrown; a hash mismatch is also reported to the "common"
 * model manager. Copy I/O errors are logged and yield null. getModelFile builds paths from the
 * same name and type.
 */
package model.remote.download;

import app.ads.config.model.ErrorCode;
import app.ads.config.model.LogEventEncoder;
import app.ads.config.model.ModelManagerRegistry;
import app.ads.config.model.StatusCode;
import app.auth.parcel.TaggedLogger;
import vellebex.internal.CommonModelComponent;
import vellebex.internal.ModelBase;
import vellebex.internal.ModelPreferences;
import app.task.internal.MlKitException;
import remote.model.base.RemoteModel;
import remote.model.registrars.common.HashVerifier;

import android.annotation.SuppressLint;
import android.os.ParcelFileDescriptor;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Provides file manipulation utility methods for remote model handlers.
 */
public class RemoteModelFileManager {
    public static final TaggedLogger LOGGER = new TaggedLogger("RemoteModelFileManager", "");
    public final ModelBase modelType;
    public final String modelName;
    public final ModelFileLocator fileLocator;
    public final ConnectionPool modelPathProvider;
    public final ModelValidator validator;
    public final ModelPreferences task;
    public final CommonModelComponent remoteModel;

    @SuppressLint("FirebaseLambdaLast")
    public RemoteModelFileManager(
        @RecentlyNonNull CommonModelComponent firebaseApp,
        @RecentlyNonNull RemoteModel remoteModel,
        ModelValidator validator,
        @RecentlyNonNull ConnectionPool modelPathProvider,
        @RecentlyNonNull ModelFileLocator modelLocationRefresher) {
        this.remoteModel = firebaseApp;
        this.modelType = remoteModel.getModelType();
        // Translate models are keyed by model name and every other type by base model key. That
        // key selects both the model file and the temp directory.
        this.modelName = this.modelType == ModelBase.TRANSLATE ? remoteModel.getModelName() : remoteModel.getBaseModelKey();

        this.validator = validator;
        this.task = ModelPreferences.fromContainer(firebaseApp);
        this.modelPathProvider = modelPathProvider;
        this.fileLocator = modelLocationRefresher;
    }

    /**
     * Gets a path in app's private folder where the model file is to be copied to.
     *
     * @param shouldEnsureDirExists If true, ensures that the model file being returned exists on
     *     device
     * @return Path to the model file.
     */
    public File getModelFile(boolean shouldEnsureDirExists) {
        // Pure delegation; the flag is passed through unchanged.
        return modelPathProvider.getModelFile(modelName, modelType, shouldEnsureDirExists);
    }

    /**
     * Copies and validates a downloaded model file.
     *
     * @param parcelFileDescriptor File descriptor of the downloaded model
     * @param expectedHash Expected message digest hash value
     * @param modelHandler Remote model the downloaded file belongs to
     */
    @RecentlyNullable
    public File copyAndValidate(
        @RecentlyNonNull ParcelFileDescriptor parcelFileDescriptor,
        @RecentlyNonNull String expectedHash,
        @RecentlyNonNull RemoteModel modelHandler) throws MlKitException {

        // Locking on this serializes copies, so two calls on one manager never write the shared
        // temp file at once.
        synchronized (this) {
            File modelDir = modelPathProvider.getModelTempDir(modelName, modelType);
            // The name is fixed, so each call overwrites the previous candidate.
            File mInterfaceObject = new File(modelDir, "to_be_validated_model.tmp");

            try {
                // Closing this stream also closes the descriptor.
                FileInputStream urlHostName = new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor);
                try {
                    FileOutputStream outputStream = new FileOutputStream(mInterfaceObject);

                    try {
                        // Copies in 4096-byte chunks. Only the bytes actually read are written,
                        // and read returns -1 at end of stream.
                        byte[] buffer = new byte[4096];

                        int read;
                        while((read = urlHostName.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, read);
                        }

                        // Forces the bytes to storage before the hash check and before the locator
                        // may move the file.
                        outputStream.getFD().sync();
                    } catch (Throwable copyError) {
                        // Errors from close are swallowed so that the original copy error is the
                        // one rethrown.
                        try {
                            outputStream.close();
                        } catch (Throwable outputCloseError) {
                        }

                        throw copyError;
                    }

                    outputStream.close();
                } catch (Throwable streamError) {
                    try {
                        urlHostName.close();
                    } catch (Throwable inputCloseError) {
                    }

                    throw streamError;
                }

                urlHostName.close();
            } catch (IOException copyException) {
                TaggedLogger logger = LOGGER;
                String message = String.valueOf(copyException);
                // 56 is the length of the message prefix.
                StringBuilder sb = new StringBuilder(56 + message.length());
                sb.append("Failed to copy downloaded model file to private folder: ");
                sb.append(message);
                logger.error("RemoteModelFileManager", sb.toString());
                return null;
            }

            boolean hashMatches = HashVerifier.hashMatches(mInterfaceObject, expectedHash);
            // The status starts at OK, so a missing validator counts as a pass.
            ModelValidator.ValidationResult.ValidationStatus status = ModelValidator.ValidationResult.ValidationStatus.OK;
            if (hashMatches) {
                ModelValidator modelValidator = validator;
                if (modelValidator != null) {
                    status = validator.validate(mInterfaceObject, modelHandler).getStatus();
                }
            }

            if (hashMatches && status == ModelValidator.ValidationResult.ValidationStatus.OK) {
                // The locator may still return null, which is passed back to the caller.
                return this.fileLocator.resolveFile(mInterfaceObject);
            } else {
                MlKitException exception;
                // A hash failure takes precedence. Otherwise any non-OK status, whatever its kind,
                // becomes code 100.
                if (!hashMatches) {
                    TaggedLogger logger = LOGGER;
                    String hash = String.valueOf(expectedHash);
                    logger.error("RemoteModelFileManager", hash.length() != 0 ? "Hash does not match with expected: ".concat(hash) : new String("Hash does not match with expected: "));
                    // Reports the mismatch for this model and type to the manager registered as
                    // "common".
                    ModelManagerRegistry.getInstanceByName("common").
                            requestModelDownload(LogEventEncoder.create(), modelHandler, ErrorCode.MODEL_HASH_MISMATCH, true, modelType, StatusCode.SUCCEEDED);
                    // The distinct codes, 102 for hash and 100 for compatibility, let callers tell
                    // the failures apart.
                    exception = new MlKitException("Hash does not match with expected", 102);
                } else {
                    exception = new MlKitException("Model is not compatible with TFLite run time", 100);
                }

                // The temp file is removed on both failure paths. A failed delete is only logged,
                // and the exception is still thrown.
                if (!mInterfaceObject.delete()) {
                    TaggedLogger logger = LOGGER;
                    String path = String.valueOf(mInterfaceObject.getAbsolutePath());
                    logger.error("RemoteModelFileManager", path.length() != 0 ? "Failed to delete the temp file: ".concat(path) : new String("Failed to delete the temp file: "));
                }

                throw exception;
            }
        }
    }
}
