/*
 * Holds one shared instance of an enum lookup map, exposed as INSTANCE.
 */
package app.messages;

public final class ErrorCodeMap implements EnumLiteMap {
    public static final EnumLiteMap INSTANCE = new ErrorCodeMap();
}
