/*
 * Builds the exception for completing a task that is already complete, naming the outcome the task
 * already holds.
 */
package app.tasks;

/**
 * Errors for a task used in a state it is not in.
 */
public final class TaskStates {
    private TaskStates() {}

    public static IllegalStateException alreadyCompleted(Task<?> task) {
        if (!task.isComplete()) {
            return new IllegalStateException("DuplicateTaskCompletionException can only be created from completed Task.");
        }
        Exception failure = task.getException();
        // A stored exception is checked first; for example, a successful task with result 5 gives
        // "Complete with: result 5".
        String outcome = failure != null ? "failure" : task.isSuccessful() ? "result " + task.getResult() : task.isCanceled() ? "cancellation" : "unknown issue";
        return new IllegalStateException("Complete with: " + outcome, failure);
    }
}
