/*
 * Runnable posted by SuccessListenerCallback; on run it holds the owner's lock and passes the
 * completed task to the owner's CompleteListener if one is still set.
 */
package app.tasks;

public final class SuccessNotifier2 implements Runnable {
    public final SuccessListenerCallback owner;
    public final Task task;

    public SuccessNotifier2(SuccessListenerCallback onCompleteListener, Task task) {
        this.owner = onCompleteListener;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (SuccessListenerCallback.getLock(this.owner)) {
            if (SuccessListenerCallback.getListener(this.owner) != null) {
                SuccessListenerCallback.getListener(this.owner).onComplete(this.task);
            }
        }
    }
}
