/*
 * Holds one shared ParserFactory, typed as an EnumLiteMap, in INSTANCE.
 */
package app.messages;

public final class ParserFactory implements EnumLiteMap {

    public static final EnumLiteMap INSTANCE = new ParserFactory();
}
