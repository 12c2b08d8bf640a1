package app.messages;

public final class EventPayload extends GeneratedMessage<EventPayload, StatusMessageBuilder> implements MessageOrBuilder {
    private static final EventPayload DEFAULT_INSTANCE = new EventPayload();
    private Header2 metadata;
    private int bitField0;
    private int eventCode;
    private TraceEvent source;
    private int sourceId;
    private int flags;
    private int level;
    private int priority;
    private int retryCount;

    public static EventPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        GeneratedMessage.registerDefaultInstance(EventPayload.class, DEFAULT_INSTANCE);
    }

    public static void setSource(EventPayload eventPayload, TraceEvent traceEvent) {
        traceEvent.getClass();
        eventPayload.source = traceEvent;
        eventPayload.bitField0 |= 1;
    }

    public static void setMetadata(EventPayload eventPayload, Header2 header2) {
        header2.getClass();
        eventPayload.metadata = header2;
        eventPayload.bitField0 |= 2;
    }

    public static StatusMessageBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static void setEventCode(EventPayload eventPayload, int i) {
        eventPayload.bitField0 |= 8;
        eventPayload.eventCode = i;
    }

    public static void setSourceId(EventPayload eventPayload, int i) {
        eventPayload.bitField0 |= 4;
        eventPayload.sourceId = i;
    }

    public static void setFlags(EventPayload eventPayload, int i) {
        eventPayload.bitField0 |= 16;
        eventPayload.flags = i;
    }

    public static void setPriority(EventPayload eventPayload, EventPriority eventPriority) {
        eventPayload.priority = eventPriority.getNumber();
        eventPayload.bitField0 |= 64;
    }

    public static void setLevel(EventPayload eventPayload, int i) {
        eventPayload.bitField0 |= 32;
        eventPayload.level = i;
    }

    // Answers the message runtime's requests, selected by ordinal.
    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", "", EventPriority.internalGetValueMap(), ""});
            case 3:
                return new EventPayload();
            case 4:
                return new StatusMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
