/*
 * Declares a single no-argument callback for signalling that an action happened.
 */
package app.ui.rounded;

public interface OnActionListener {
    void onAction();
}
