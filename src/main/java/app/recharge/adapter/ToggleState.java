/*
 * Holds one enabled flag, which is fixed at construction and has no setter.
 */
package app.recharge.adapter;

public class ToggleState {
    private boolean enabled;

    public ToggleState(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
