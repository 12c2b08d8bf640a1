/*
 * Callback registered by TaskCompletionSource's TaskRule constructor; when invoked, it tries to
 * mark that source's task as cancelled.
 */
package app.tasks;

public final class TaskCompletionForwarder implements Runnable0Callback {
    public final TaskCompletionSource source;

    public TaskCompletionForwarder(TaskCompletionSource completionSource) {
        source = completionSource;
    }

    @Override
    public final void invoke() {
        CompletableTask completableTask = TaskCompletionSource.getTaskSource(source);
        completableTask.trySetCancelled();
    }
}
