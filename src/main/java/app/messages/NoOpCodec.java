/*
 * EnumLiteMap implementation with no members of its own, reached through one shared INSTANCE.
 */
package app.messages;

public final class NoOpCodec implements EnumLiteMap {
    public static final EnumLiteMap INSTANCE = new NoOpCodec();
}
