package api.internal.manager;

import app.tasks.TaskCompletionSource;

/**
 * A question about one client (message 14) and the task that gets the answer.
 */
public final class RegistrationPair {
    public final ApiKey<?> key;
    public final TaskCompletionSource<Boolean> taskSource;

    public RegistrationPair(ApiKey<?> key, TaskCompletionSource<Boolean> taskSource) {
        this.key = key;
        this.taskSource = taskSource;
    }

    public final ApiKey<?> getListener() {
        return key;
    }

    public final TaskCompletionSource<Boolean> getTaskSource() {
        return taskSource;
    }
}
