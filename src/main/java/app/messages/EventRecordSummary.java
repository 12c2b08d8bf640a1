/*
 * Message type with a kind field, a sequence field and presence bits in bitField0. Its
 * message-info case passes the EventType and Status3 value maps so the runtime can map stored ints
 * to those enums; the other cases return the init marker, a new instance, a new LogMessageBuilder
 * or the shared default instance.
 */
package app.messages;

public final class EventRecordSummary extends GeneratedMessage<EventRecordSummary, LogMessageBuilder> implements MessageOrBuilder {
    private static final EventRecordSummary DEFAULT_INSTANCE = new EventRecordSummary();
    private int bitField0;
    private int kind;
    private int sequence;

    public static EventRecordSummary getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        GeneratedMessage.registerDefaultInstance(EventRecordSummary.class, DEFAULT_INSTANCE);
    }

    // Answers the message runtime's requests, selected by ordinal.
    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", EventType.internalGetValueMap(), "", Status3.internalGetValueMap()});
            case 3:
                return new EventRecordSummary();
            case 4:
                return new LogMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
