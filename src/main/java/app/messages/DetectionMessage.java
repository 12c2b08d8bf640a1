/*
 * Message type for detection data: a bit field, a nested ClientMetrics, long start and end times,
 * an int source type and a repeated list of LogRecord entries. One default instance is built and
 * registered when the class loads. getDefaultInstance and code 6 both return that same object,
 * while codes 4 and 5 create a new message and a SummaryBuilder.
 */
package app.messages;

public final class DetectionMessage extends GeneratedMessage<DetectionMessage, SummaryBuilder> implements MessageOrBuilder {
    private static final DetectionMessage DEFAULT_INSTANCE;
    private int bitField;
    private ClientMetrics detectionInfo_;
    private long endTime_;
    private long startTime_;
    private int sourceType_;
    private RepeatedList<LogRecord> logRecords = GeneratedMessage.emptyProtobufList();

    static {
        DetectionMessage detectionMessage = new DetectionMessage();
        DEFAULT_INSTANCE = detectionMessage;
        GeneratedMessage.registerDefaultInstance(DetectionMessage.class, detectionMessage);
    }

    public static DetectionMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Dispatches on the method code: 1 initialization flag, 3 message info,
    // 4 new message, 5 new builder, 6 default instance.
    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // i - 1 == 0 is the same test as i == 1. Code 2, and any code above 6, falls through to
        // null.
        if (i - 1 == 0) {
            return (byte) 1;
        }
        if (i != 3) {
            if (i == 4) {
                return new DetectionMessage();
            }
            if (i == 5) {
                return new SummaryBuilder(null);
            }
            if (i != 6) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
        // LogRecord.class matches the element type of logRecords, and the Status3 verifier also
        // sits in the field array.
        return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", Status3.internalGetVerifier(), "", "", "", LogRecord.class});
    }
}
