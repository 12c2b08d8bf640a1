package model.remote.download;

import remote.model.base.RemoteModel;

import androidx.annotation.RecentlyNonNull;

import java.io.File;

/**
 * This is an interface that can be used to add any model handler specific validations before a model file is committed.
 */
public interface ModelValidator {

    /**
     * Method which is called to kick off model validation.
     * @param file File which has to get validated.
     * @return {@link ValidationResult} which indicates if the model is valid.
     */
    @RecentlyNonNull ValidationResult validate(@RecentlyNonNull File file, @RecentlyNonNull RemoteModel model);

    /**
     * Class which indicates model validation result.
     */
    class ValidationResult {
        /**
         * Only OK lets the file be committed; the other two give the reason it was rejected.
         */
        public enum ValidationStatus {
            @RecentlyNonNull OK,
            @RecentlyNonNull TFLITE_VERSION_INCOMPATIBLE,
            @RecentlyNonNull MODEL_FORMAT_INVALID,
        }

        @RecentlyNonNull
        public ValidationStatus getStatus() {
            // Always throws a NullPointerException.
            throw null;
        }
    }

}
