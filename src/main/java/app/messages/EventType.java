/*
 * Enum of event types, each carrying a fixed wire number from 0 to 3.
 */
package app.messages;

public enum EventType implements EnumLite {
    EVENT_TYPE_UNKNOWN(0),
    EVENT_TYPE_CREATE(1),
    EVENT_TYPE_CLASSIFY(2),
    EVENT_TYPE_CLOSE(3);

    public final int number;

    public static EnumLiteMap internalGetValueMap() {
        return DefaultFactory3.INSTANCE;
    }

    EventType(int i) {
        this.number = i;
    }

    @Override
    public final String toString() {
        // Prints class name, identity hash, number and name, for example number=2
        // name=EVENT_TYPE_CLASSIFY.
        return "<" + EventType.class.getName() + '@' + Integer.toHexString(System.identityHashCode(this)) + " number=" + this.number + " name=" + name() + '>';
    }
}
