/*
 * FIFO of TaskListeners that a task drains once it completes. Listeners are removed as they are
 * notified, so each fires at most once.
 */
package app.tasks;

import java.util.ArrayDeque;
import java.util.Queue;

public final class ContinuationQueue<TResult> {
    public final Object lock = new Object();
    public Queue<TaskListener<TResult>> pending;
    public boolean draining;

    public final void enqueue(TaskListener<TResult> complete) {
        synchronized (this.lock) {
            if (this.pending == null) {
                this.pending = new ArrayDeque<>();
            }
            this.pending.add(complete);
        }
    }

    public final void drain(Task<TResult> task) {
        // Only one caller drains at a time; listeners are notified outside the lock.
        synchronized (this.lock) {
            // A drain requested while another is running returns here. For example, a listener
            // might add another listener to the already complete task; the running loop then polls
            // that new listener before it stops.
            if (this.pending == null || this.draining) {
                return;
            }
            this.draining = true;
        }
        while (true) {
            TaskListener<TResult> next;
            synchronized (this.lock) {
                next = this.pending.poll();
                if (next == null) {
                    this.draining = false;
                    return;
                }
            }
            next.onComplete(task);
        }
    }
}
