/*
 * Gives one shared EnumLiteMap through INSTANCE and declares no members of its own.
 */
package app.messages;

public final class SharedFactory implements EnumLiteMap {
    public static final EnumLiteMap INSTANCE = new SharedFactory();

}
