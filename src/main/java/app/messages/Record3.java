/*
 * Declares a message with a TraceEvent key, a DetectorOptionsMessage value, a long timestamp, a
 * float ratio and a Metrics payload, built through RecordBuilder2. Its default instance is
 * registered at class load, and dynamicMethod serves builders, instances, the default or message
 * info by operation code.
 */
package app.messages;

public final class Record3 extends GeneratedMessage<Record3, RecordBuilder2> implements MessageOrBuilder {
    private static final Record3 DEFAULT_INSTANCE = new Record3();
    private int bitField0;
    private TraceEvent key;
    private DetectorOptionsMessage value;
    private long timestamp;
    private float ratio;
    private Metrics payload;

    static {
        GeneratedMessage.registerDefaultInstance(Record3.class, DEFAULT_INSTANCE);
    }

    public static Record3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Dispatches on the operation code passed in by GeneratedMessage.
    @Override
    public final Object dynamicMethod(int op, Object a, Object b) {
        // op is offset by one: op 5 gives a RecordBuilder2, op 4 a fresh Record3, and op 2 or
        // anything outside 1 to 6 gives null.
        switch (op - 1) {
            case 0: {
                return (byte) 1;
            }
            case 4: {
                return new RecordBuilder2(null);
            }
            case 3: {
                // This is new on each call, unlike the shared default from op 6.
                return new Record3();
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 2: {
                return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{
                    "", "", "", "", "", ""
                });
            }
            default: {
                return null;
            }
        }
    }

}
