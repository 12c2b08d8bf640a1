/*
 * Single completion hook; SuccessNotifier and FailureNotifier implement it to filter outcomes.
 */
package app.tasks;

public interface TaskListener<TResult> {
    void onComplete(Task<TResult> task);
}
