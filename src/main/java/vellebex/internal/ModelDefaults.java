/*
 * Registers objects together with cleanup tasks. Each registration creates a CleanupReference tied
 * to the shared referenceQueue and keeps it in the synchronized cleanables set. create also starts
 * a daemon "MlKitCleaner" thread that runs ReferenceCleaner over that queue and set.
 */
package vellebex.internal;

import androidx.annotation.RecentlyNonNull;

import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ModelDefaults {
    public final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();
    public final Set<CleanupReference> cleanables = Collections.synchronizedSet(new HashSet<>());

    @RecentlyNonNull
    public static ModelDefaults create() {
        ModelDefaults cleaner = new ModelDefaults();
        cleaner.register(cleaner, NoOpRunnable.INSTANCE);
        ReferenceCleaner cleanMgr = new ReferenceCleaner(cleaner.referenceQueue, cleaner.cleanables);
        // Daemon thread that runs the cleanup tasks of collected objects
        Thread thread = new Thread(cleanMgr, "MlKitCleaner");
        // As a daemon, this thread does not keep the JVM from exiting.
        thread.setDaemon(true);
        thread.start();
        return cleaner;
    }

    @RecentlyNonNull
    public Cleanable register(
            @RecentlyNonNull Object object, @RecentlyNonNull Runnable cleanupTask) {
        CleanupReference phantomRef = new CleanupReference(object, referenceQueue, cleanables, cleanupTask, null);
        // Adding it to the set holds the reference object strongly until something removes it from
        // cleanables.
        cleanables.add(phantomRef);
        return phantomRef;
    }

    public interface Cleanable {
        void clean();
    }
}
