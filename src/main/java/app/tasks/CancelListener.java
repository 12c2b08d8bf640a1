/*
 * Callback with no arguments for cancellation; ContinuationRunnable registers its owner for it
 * through addOnCanceledListener.
 */
package app.tasks;

public interface CancelListener {
    void onCancel();
}
