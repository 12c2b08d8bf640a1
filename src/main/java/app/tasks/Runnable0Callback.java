/*
 * Callback with no arguments; TaskRule.addCallback takes it, and TaskCompletionForwarder uses it
 * to cancel a task.
 */
package app.tasks;

public interface Runnable0Callback {
    void invoke();
}
