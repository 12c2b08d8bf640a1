/*
 * Combines the success, failure and cancel listener types so a single object can be attached for
 * all three outcomes.
 */
package app.tasks;

public interface TaskListener2<T> extends SuccessListener<T>, FailureListener, CancelListener {
}
