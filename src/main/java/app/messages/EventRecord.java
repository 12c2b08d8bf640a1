/*
 * Message type for an event record holding a header, a repeated list of LogRecord items, an int
 * list of attributes, and start and end times. The runtime drives it through dynamicMethod, whose
 * message-info case passes Status3's value map and the LogRecord class so the runtime can resolve
 * enum and nested message fields.
 */
package app.messages;

public final class EventRecord extends GeneratedMessage<EventRecord, EventRecordBuilder> implements MessageOrBuilder {
    private static final EventRecord DEFAULT_INSTANCE = new EventRecord();
    /**
     * Converter from Integer to Status3 values, created once for the whole class.
     */
    private static final Converter<Integer, Status3> ENUM_MAP = new IntegerCodec();
    /**
     * Both lists start as the shared empty lists, so a fresh record holds no attributes and no
     * items.
     */
    private IntList attributes = GeneratedMessage.emptyIntList();
    private int bitField0;
    private EventHeader header;
    private RepeatedList<LogRecord> items = GeneratedMessage.emptyProtobufList();
    private long startTime;
    private long endTime;

    public static EventRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        GeneratedMessage.registerDefaultInstance(EventRecord.class, DEFAULT_INSTANCE);
    }

    // Answers the message runtime's requests, selected by ordinal.
    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", Status3.internalGetValueMap(), "", "", "", LogRecord.class});
            case 3:
                return new EventRecord();
            case 4:
                return new EventRecordBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
