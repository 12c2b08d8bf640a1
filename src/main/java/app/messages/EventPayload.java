/*
 * Message type for a payload record whose fields are set through static helpers, each writing one
 * field and marking it in bitField0. The bits are 1 for translationInfo, 2 options, 4 inputLength,
 * 8 outputLength, 16 loadErrorCode, 32 translateErrorCode and 64 downloadStatus. The message
 * runtime reaches the class through dynamicMethod, and the static block registers the default
 * instance so the runtime can look it up by class.
 */
package app.messages;

public final class EventPayload extends GeneratedMessage<EventPayload, StatusMessageBuilder> implements MessageOrBuilder {
    private static final EventPayload DEFAULT_INSTANCE = new EventPayload();
    private Header2 options;
    /**
     * Presence bits for the optional fields; setters only OR in their bit and none clears one, so
     * a bit stays set once any set call has run.
     */
    private int bitField0;
    private int outputLength;
    private TraceEvent translationInfo;
    private int inputLength;
    private int loadErrorCode;
    private int translateErrorCode;
    private int downloadStatus;
    private int retryCount;

    public static EventPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        GeneratedMessage.registerDefaultInstance(EventPayload.class, DEFAULT_INSTANCE);
    }

    public static void setTranslationInfo(EventPayload eventPayload, TraceEvent traceEvent) {
        // getClass() throws NullPointerException on a null argument, before the field or the
        // presence bit changes.
        traceEvent.getClass();
        eventPayload.translationInfo = traceEvent;
        eventPayload.bitField0 |= 1;
    }

    public static void setOptions(EventPayload eventPayload, Header2 header2) {
        header2.getClass();
        eventPayload.options = header2;
        eventPayload.bitField0 |= 2;
    }

    public static StatusMessageBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static void setOutputLength(EventPayload eventPayload, int i) {
        eventPayload.bitField0 |= 8;
        eventPayload.outputLength = i;
    }

    public static void setInputLength(EventPayload eventPayload, int i) {
        eventPayload.bitField0 |= 4;
        eventPayload.inputLength = i;
    }

    public static void setLoadErrorCode(EventPayload eventPayload, int i) {
        eventPayload.bitField0 |= 16;
        eventPayload.loadErrorCode = i;
    }

    public static void setDownloadStatus(EventPayload eventPayload, EventPriority eventPriority) {
        // Stores the enum's wire number rather than the constant, so the field stays a plain int.
        eventPayload.downloadStatus = eventPriority.getNumber();
        eventPayload.bitField0 |= 64;
    }

    public static void setTranslateErrorCode(EventPayload eventPayload, int i) {
        eventPayload.bitField0 |= 32;
        eventPayload.translateErrorCode = i;
    }

    // Answers the message runtime's requests, selected by ordinal.
    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // Ordinals are shifted down by one, so case 0 answers ordinal 1; ordinal 2 (case 1) and
        // any unknown ordinal reach default and return null.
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
