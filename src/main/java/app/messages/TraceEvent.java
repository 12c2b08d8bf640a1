/*
 * Message class on GeneratedMessage recording flags, counters, an error code, a duration and a
 * repeated list of LogRecord items. It keeps one default instance, registered at class load.
 * newBuilder starts an ItemBuilder from that default. The static setters write a field and mark it
 * present in flags_, and dynamicMethod serves the runtime with message info, instances, builders
 * or the default.
 */
package app.messages;

public final class TraceEvent extends GeneratedMessage<TraceEvent, ItemBuilder> implements MessageOrBuilder {
    private static final TraceEvent DEFAULT_INSTANCE;
    private boolean active_;
    private boolean debug_;
    private boolean enqueued_;
    /**
     * Presence bits set by the static setters: 1 for durationMs_, 2 for errorCode_, 4 for
     * sourceDetected_.
     */
    private int flags_;
    private boolean flushed_;
    /**
     * Starts as the shared empty protobuf list rather than null.
     */
    private RepeatedList<LogRecord> items_ = GeneratedMessage.emptyProtobufList();
    private int retryCount_;
    private boolean sourceDetected_;
    private int errorCode_;
    private long durationMs_;
    private boolean verbose_;

    public static TraceEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ItemBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Returns the same instance as getDefaultInstance.
     */
    public static TraceEvent getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Sets the value together with bit 1; from flags_ 0, calling this and then setErrorCode leaves
     * flags_ at 3.
     */
    public static void setDurationMs(TraceEvent traceEvent, long j) {
        traceEvent.flags_ |= 1;
        traceEvent.durationMs_ = j;
    }

    public static void setSourceDetected(TraceEvent traceEvent, boolean z) {
        traceEvent.flags_ |= 4;
        traceEvent.sourceDetected_ = z;
    }

    /**
     * Stores the enum's number rather than the enum object, and marks bit 2.
     */
    public static void setErrorCode(TraceEvent traceEvent, Status3 status3) {
        traceEvent.errorCode_ = status3.getNumber();
        traceEvent.flags_ |= 2;
    }

    static {
        TraceEvent traceEvent = new TraceEvent();
        DEFAULT_INSTANCE = traceEvent;
        GeneratedMessage.registerDefaultInstance(TraceEvent.class, traceEvent);
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // With the shift by one, i = 1 gives the byte 1, i = 3 message info that includes
        // Status3.internalGetVerifier() and LogRecord.class, i = 4 a new TraceEvent, i = 5 an
        // ItemBuilder and i = 6 the default; other values give null.
        int i2 = i - 1;
        if (i2 == 0) {
            return Byte.valueOf((byte) 1);
        }
        if (i2 == 2) {
            Object[] objArr = {"", "", "", Status3.internalGetVerifier(), "", "", "", "", "", "", LogRecord.class, "", ""};
            return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
        } else if (i2 == 3) {
            return new TraceEvent();
        } else {
            if (i2 == 4) {
                return new ItemBuilder((Marker3) null);
            }
            if (i2 != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
    }
}
