/*
 * Declares a single no-argument callback, execute, that returns nothing.
 */
package app.config.flags;

public interface ConfigCallback {
    void execute();
}
