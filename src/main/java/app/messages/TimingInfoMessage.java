/*
 * Message type holding six long timing fields, startNanos_ through totalNanos_, plus a bit field.
 * One default instance is created and registered at class load. dynamicMethod returns that
 * instance for code 6, a new TimingInfoMessage for code 4, a CounterBuilder2 for code 5, and null
 * for codes 2 and above 6.
 */
package app.messages;

public final class TimingInfoMessage extends GeneratedMessage<TimingInfoMessage, CounterBuilder2> implements MessageOrBuilder {
    private static final TimingInfoMessage DEFAULT_INSTANCE;
    private int bitField;
    private long endNanos_;
    private long firstFrameNanos_;
    private long lastFrameNanos_;
    private long peakNanos_;
    private long startNanos_;
    private long totalNanos_;

    static {
        TimingInfoMessage timingInfoMessage = new TimingInfoMessage();
        DEFAULT_INSTANCE = timingInfoMessage;
        GeneratedMessage.registerDefaultInstance(TimingInfoMessage.class, timingInfoMessage);
    }

    public static TimingInfoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Dispatches on the method code: 1 initialization flag, 3 message info,
    // 4 new message, 5 new builder, 6 default instance.
    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        if (i - 1 == 0) {
            return (byte) 1;
        }
        if (i != 3) {
            if (i == 4) {
                return new TimingInfoMessage();
            }
            if (i == 5) {
                return new CounterBuilder2(null);
            }
            if (i != 6) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
        // This array holds seven plain entries and, like FlagsMessage's, no verifier or class
        // object.
        return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", ""});
    }
}
