package model.remote.download;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import java.io.File;

/**
 * Interface whose implementation will produce an appropriate model file from downloaded file.
 */
public interface ModelFileLocator {

    /**
     * Provides the client with an opportunity to provide the model file to pick the model from.
     *
     * @param downloadedFile Downloaded model file.
     *
     * @return The updated model file to lookup the model from; null to indicate failure.
     */
    @RecentlyNullable File resolveFile(@RecentlyNonNull File downloadedFile);
}
