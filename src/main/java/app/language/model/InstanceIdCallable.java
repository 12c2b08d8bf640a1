package app.language.model;

import com.google.android.gms.common.internal.LibraryVersion;

import java.util.concurrent.Callable;

/** Reads the version of a library off the main thread. */
public final class InstanceIdCallable implements Callable<String> {
    public final String libraryName;

    public InstanceIdCallable(String libraryName) {
        this.libraryName = libraryName;
    }

    @Override
    public String call() {
        return LibraryVersion.getInstance().getVersion(libraryName);
    }
}
