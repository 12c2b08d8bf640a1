package app.messages;

/**
 * Shared {@link EnumLiteMap} instance.
 */
public final class DefaultEnumLiteMap implements EnumLiteMap {
    public static final EnumLiteMap INSTANCE = new DefaultEnumLiteMap();
}
