/*
 * Shared single instance of an EnumLiteMap that declares no members.
 */
package app.messages;

public final class NoopEncoder implements EnumLiteMap {
    public static final EnumLiteMap INSTANCE = new NoopEncoder();
}
