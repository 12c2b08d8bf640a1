/*
 * Callback interface whose one method receives a ConfigMessage result.
 */
package app.messages;

public interface ResultCallback2 {
    void onResult(ConfigMessage result);
}
