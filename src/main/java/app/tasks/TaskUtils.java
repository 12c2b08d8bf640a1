/*
 * Factory helpers for already settled tasks, plus whenAll, which returns a task settled through
 * one WhenAllListener attached to every input task.
 */
package app.tasks;

import androidx.annotation.RecentlyNonNull;

import java.util.Collection;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class TaskUtils {
    public static <TResult> Task<TResult> forCanceled() {
        CompletableTask<TResult> taskCompletionSource = new CompletableTask<>();
        taskCompletionSource.trySetCancelled();
        return taskCompletionSource;
    }

    /**
     * A null exception is rejected by the precondition in setException.
     */
    public static <TResult> Task<TResult> forException(@RecentlyNonNull Exception exception) {
        CompletableTask<TResult> taskCompletionSource = new CompletableTask<>();
        taskCompletionSource.setException(exception);
        return taskCompletionSource;
    }

    public static <TResult> Task<TResult> forResult(@RecentlyNonNull TResult result) {
        CompletableTask<TResult> taskCompletionSource = new CompletableTask<>();
        taskCompletionSource.setResult(result);
        return taskCompletionSource;
    }

    public static Task<Void> whenAll(Collection<? extends Task<?>> tasks) {
        // Null or empty input gives an already succeeded task with a null result.
        if (tasks == null || tasks.isEmpty()) {
            return TaskUtils.forResult(null);
        }
        // Every element is checked before any listener is attached, so a null element throws
        // NullPointerException without touching the other tasks.
        for (Task<?> task : tasks) {
            Objects.requireNonNull(task, "null tasks are not accepted");
        }
        CompletableTask<Void> completionSource = new CompletableTask<>();
        // The count is the collection size, so a task listed twice is counted twice and gets two
        // sets of listeners.
        WhenAllListener whenAllListener = new WhenAllListener(tasks.size(), completionSource);
        for (Task<?> task : tasks) {
            TaskUtils.attachListeners(task, whenAllListener);
        }
        return completionSource;
    }

    public static <T> void attachListeners(Task<T> task, TaskListener2<? super T> listener) {
        // With the direct executor, the listener runs on whichever thread delivers the task's
        // outcome.
        Executor executor = Executors2.DIRECT;
        task.addOnSuccessListener(executor, listener);
        task.addOnFailureListener(executor, listener);
        task.addOnCanceledListener(executor, listener);
    }
}
