/*
 * Declares a generated message with one registered default instance, holding int fields, a
 * TraceEvent and a repeated list of Measurement. As in the other generated messages, dynamicMethod
 * dispatches on an operation code and returns a flag, the descriptor, a new instance, a
 * StatsBuilder or the default instance.
 */
package app.messages;

public final class EventBatchMessage extends GeneratedMessage<EventBatchMessage, StatsBuilder> implements MessageOrBuilder {
    private static final EventBatchMessage DEFAULT_INSTANCE;

    // Field names are resolved reflectively from the message info.
    private int zzb;
    private int zzg;
    private int zzh;
    private int zzi;
    private TraceEvent zze;
    private RepeatedList<Measurement> zzf;

    static {
        EventBatchMessage defaultInstance = new EventBatchMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(EventBatchMessage.class, defaultInstance);
    }

    public EventBatchMessage() {
        // The repeated Measurement list starts as GeneratedMessage.emptyProtobufList() rather than
        // null.
        zzf = GeneratedMessage.emptyProtobufList();
    }

    public static EventBatchMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object first, Object second) {
        // Method minus one selects the case, so method 4 returns a new EventBatchMessage and
        // method 5 a StatsBuilder. Unlisted codes return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // Measurement.class tells the runtime the element type of the repeated field, and
                // BatchStatus's verifier validates an enum field.
                Object[] objects = new Object[]{"", "", "", Measurement.class, "", BatchStatus.internalGetVerifier(), "", ""};
                return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new EventBatchMessage();
            case 4:
                return new StatsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
