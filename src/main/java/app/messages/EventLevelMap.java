/*
 * Holds one shared instance of an enum lookup map, exposed as INSTANCE.
 */
package app.messages;

public final class EventLevelMap implements EnumLiteMap {
    public static final EnumLiteMap INSTANCE = new EventLevelMap();
}
