/*
 * Owns a CompletableTask, hands it out as a plain Task without setters, and completes it through
 * the set and trySet methods. The TaskRule constructor also lets that rule cancel the task through
 * TaskCompletionForwarder.
 */
package app.tasks;

import androidx.annotation.RecentlyNonNull;

public class TaskCompletionSource<TResult> {
    public final CompletableTask<TResult> taskSource = new CompletableTask<>();

    public TaskCompletionSource() {
    }

    public TaskCompletionSource(@RecentlyNonNull TaskRule tasksHolder) {
        tasksHolder.addCallback(new TaskCompletionForwarder(this));
    }

    public static CompletableTask getTaskSource(TaskCompletionSource source) {
        return source.taskSource;
    }

    public Task<TResult> getTask() {
        return taskSource;
    }

    public void setException(@RecentlyNonNull Exception exception) {
        taskSource.setException(exception);
    }

    public void setResult(TResult TResult) {
        taskSource.setResult(TResult);
    }

    /**
     * The try variants return CompletableTask's boolean, while setException and setResult return
     * nothing.
     */
    public boolean trySetException(@RecentlyNonNull Exception exception) {
        return taskSource.trySetException(exception);
    }

    public boolean trySetResult(TResult TResult) {
        return taskSource.trySetResult(TResult);
    }
}
