/*
 * Exposes one shared EnumLiteMap object through the INSTANCE constant.
 */
package app.messages;

public final class DefaultTransform implements EnumLiteMap {
    public static final EnumLiteMap INSTANCE = new DefaultTransform();
}
