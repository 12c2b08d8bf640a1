/*
 * Delivers a task's result to a SuccessNotifier's listener on the executor thread. It checks the
 * listener again under the notifier's lock because the listener may have been cleared after the
 * runnable was scheduled.
 */
package app.tasks;

public final class SuccessRunnable implements Runnable {
    public final SuccessNotifier owner;
    public final Task task;

    public SuccessRunnable(SuccessNotifier owner, Task task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (SuccessNotifier.getLock(owner)) {
            if (SuccessNotifier.getListener(owner) == null) {
                return;
            }
            SuccessNotifier.getListener(owner).onSuccess(task.getResult());
        }
    }
}
