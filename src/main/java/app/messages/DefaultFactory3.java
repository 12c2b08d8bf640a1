/*
 * Gives one shared EnumLiteMap through INSTANCE and declares no members of its own.
 */
package app.messages;

public final class DefaultFactory3 implements EnumLiteMap {
    public static final EnumLiteMap INSTANCE = new DefaultFactory3();

}
