/*
 * Message holding a source sub-message, several numbers, two enums stored as their numbers, and an
 * int tag list. A default instance is registered at class load, and newBuilder starts from it.
 * Each static setter writes one field and ORs a bit into presence. dynamicMethod answers the
 * runtime's numbered requests.
 */
package app.messages;

public final class StatsMessage extends GeneratedMessage<StatsMessage, EventBuilder> implements MessageOrBuilder {
    /**
     * Bits set by the setters: source 1, timestamp 2, kind 4, state 16, count 32.
     */
    private int presence;
    private DetectorOptionsMessage source;
    private long timestamp;
    private int state;
    private IntList tagList;
    private long count;
    private int kind;
    private long elapsed;

    private static final StatsMessage DEFAULT_INSTANCE;
    static {
        StatsMessage defaultInst = new StatsMessage();
        DEFAULT_INSTANCE = defaultInst;
        GeneratedMessage.registerDefaultInstance(StatsMessage.class, defaultInst);
    }

    public StatsMessage() {
        // tagList starts as GeneratedMessage's empty int list rather than null.
        this.tagList = GeneratedMessage.emptyIntList();
    }

    public static StatsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static EventBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static void setSource(StatsMessage instance, DetectorOptionsMessage value) {
        // A null value throws NullPointerException here, before source or its bit changes.
        value.getClass();
        instance.source = value;
        instance.presence |= 1;
    }

    public static void setTimestamp(StatsMessage instance, long value) {
        // Bit 2 marks timestamp as present even when the value is zero.
        instance.presence |= 2;
        instance.timestamp = value;
    }

    public static void setState(StatsMessage instance, StatsState value) {
        instance.state = value.getNumber();
        instance.presence |= 16;
    }

    public static void setKind(StatsMessage instance, Status3 value) {
        instance.kind = value.getNumber();
        instance.presence |= 4;
    }

    public static void setCount(StatsMessage instance, long value) {
        instance.presence |= 32;
        instance.count = value;
    }

    // Dispatches on the runtime's method selector: init state, schema, new instance, builder, default instance.
    @Override
    public final Object dynamicMethod(int position, Object state, Object extra) {
        // Uses the same position-minus-one mapping as ConfigMessage, but selector 0 always returns
        // 1 and the fallback just returns null, because no init state is kept.
        int selector = position - 1;
        if (selector != 0) {
            if (selector != 2) {
                if (selector != 3) {
                    if (selector != 4) {
                        if (selector != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new EventBuilder(null);
                }
                return new StatsMessage();
            }
            Object[] objects = {"", "", "", "", Status3.internalGetVerifier(), "", "", StatsState.verifier(), "", ""};
            return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", objects);
        }
        return (byte) 1;
    }
}
