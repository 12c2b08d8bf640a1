/*
 * Message type with a count, an enabled flag, a description that starts non-null, and presence
 * bits. Its dynamicMethod passes ResultCode's value map in the message info so one field is read
 * as that enum, and otherwise returns the init marker, a new instance, a new ResultBuilder2 or the
 * shared default.
 */
package app.messages;

public final class EventStatus extends GeneratedMessage<EventStatus, ResultBuilder2> implements MessageOrBuilder {
    private static final EventStatus DEFAULT_INSTANCE = new EventStatus();
    private int count;
    private boolean enabled;
    private int bitField0;
    private String description = "";

    public static EventStatus getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        GeneratedMessage.registerDefaultInstance(EventStatus.class, DEFAULT_INSTANCE);
    }

    // Answers the message runtime's requests, selected by ordinal.
    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ResultCode.internalGetValueMap(), "", ""});
            case 3:
                return new EventStatus();
            case 4:
                return new ResultBuilder2(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
