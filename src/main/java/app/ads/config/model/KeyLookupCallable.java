/*
 * Callable that returns the version LibraryVersion reports for the stored name. ModelManager
 * submits it to MlHandler, and getMlSdkVersion repeats the same lookup inline when this task has
 * not finished.
 */
package app.ads.config.model;

import com.google.android.gms.common.internal.LibraryVersion;

import java.util.concurrent.Callable;

public final class KeyLookupCallable implements Callable {
    public final String modelName;

    public KeyLookupCallable(String modelName) {
        this.modelName = modelName;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        return LibraryVersion.getInstance().getVersion(this.modelName);
    }
}
