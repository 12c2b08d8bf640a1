package vellebex.internal;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

/**
 * Phantom reference with a cleanup action, which runs at most once: the first time {@link #clean()}
 * is called while the reference is still in its set of active references.
 */
public final class CleanupReference extends PhantomReference<Object> implements ModelDefaults.Cleanable {
    public final Set<CleanupReference> references;
    public final Runnable cleanupAction;

    public CleanupReference(
            Object referent, ReferenceQueue queue, Set set, Runnable action, SyntheticKey unused) {
        super(referent, queue);
        this.references = set;
        this.cleanupAction = action;
    }

    @Override
    public final void clean() {
        // If the reference has already been removed from the set of active references, do nothing.
        if (!references.remove(this)) {
            return;
        }

        // Otherwise, clear the reference and run the cleanup action.
        clear();
        cleanupAction.run();
    }
}
