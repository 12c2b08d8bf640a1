/*
 * Exposes one shared EnumLiteMap instance through the INSTANCE constant.
 */
package app.messages;

public final class DefaultRegistrarHolder implements EnumLiteMap {
    public static final EnumLiteMap INSTANCE = new DefaultRegistrarHolder();
}
