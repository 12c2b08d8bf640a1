package vellebex.internal;

import java.lang.ref.ReferenceQueue;
import java.util.Set;

/** Cleans up enqueued references while any reference of the set is still registered. */
public final class ReferenceCleaner implements Runnable {
    public final ReferenceQueue queue;
    public final Set references;

    public ReferenceCleaner(ReferenceQueue queue, Set set) {
        this.queue = queue;
        this.references = set;
    }

    @Override
    public final void run() {
        ReferenceQueue queue = this.queue;
        Set set = this.references;
        // The set is rechecked only after remove returns, so the loop can stay blocked until one
        // more reference is enqueued.
        while (!set.isEmpty()) {
            try {
                // Blocks until a reference is enqueued.
                CleanupReference ref = (CleanupReference) queue.remove();
                ref.clean();
            } catch (InterruptedException suppressed) {
                // Keep waiting while references remain.
            }
        }
    }
}
