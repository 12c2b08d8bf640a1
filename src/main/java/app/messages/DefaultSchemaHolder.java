/*
 * Adds no members; it only exposes one shared EnumLiteMap instance.
 */
package app.messages;

public final class DefaultSchemaHolder implements EnumLiteMap {
    public static final EnumLiteMap INSTANCE = new DefaultSchemaHolder();
}
