/*
 * Class with no state; its one shared INSTANCE is created at class load.
 */
package app.messages;

public final class EmptyOptionsHolder {
    public static final EmptyOptionsHolder INSTANCE = new EmptyOptionsHolder();
}
