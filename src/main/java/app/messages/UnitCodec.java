/*
 * Singleton EnumLiteMap implementation that declares nothing beyond its shared INSTANCE.
 */
package app.messages;

public final class UnitCodec implements EnumLiteMap {
    public static final EnumLiteMap INSTANCE = new UnitCodec();
}
