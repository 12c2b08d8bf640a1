/*
 * Singleton EnumLiteMap implementation that declares nothing beyond its shared INSTANCE.
 */
package app.messages;

public final class DefaultFactory implements EnumLiteMap {
    public static final EnumLiteMap INSTANCE = new DefaultFactory();
}
