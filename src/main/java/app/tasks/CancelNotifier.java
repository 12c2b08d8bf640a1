/*
 * Runnable that CancelListenerCallback posts to its executor; on run it holds the owner's lock and
 * calls onCancel only if the owner's listener is still non-null.
 */
package app.tasks;

public final class CancelNotifier implements Runnable {
    public final CancelListenerCallback owner;

    public CancelNotifier(CancelListenerCallback onCanceledListener) {
        this.owner = onCanceledListener;
    }

    @Override
    public final void run() {
        synchronized (CancelListenerCallback.getLock(this.owner)) {
            if (CancelListenerCallback.getListener(this.owner) != null) {
                CancelListenerCallback.getListener(this.owner).onCancel();
            }
        }
    }
}
