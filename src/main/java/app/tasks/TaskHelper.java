/*
 * Creates one NullResultTask, exposes it as a TaskRule, and marks it complete through complete().
 */
package app.tasks;

public class TaskHelper {

    public final NullResultTask tasksHolder = new NullResultTask();

    public void complete() {
        tasksHolder.setComplete();
    }

    public TaskRule getTasksHolder() {
        return tasksHolder;
    }
}
