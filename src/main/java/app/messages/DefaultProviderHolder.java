/*
 * Shared instance of an EnumLiteMap that declares no members of its own.
 */
package app.messages;

public final class DefaultProviderHolder implements EnumLiteMap {
    public static final EnumLiteMap INSTANCE = new DefaultProviderHolder();
}
