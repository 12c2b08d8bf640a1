/*
 * Message type with one shared default instance, registered with GeneratedMessage at class load;
 * dynamicMethod answers numbered operations.
 */
package app.messages;

public final class LogRecord extends GeneratedMessage<LogRecord, LogRecordBuilder> implements MessageOrBuilder {
    private static final LogRecord DEFAULT_INSTANCE = new LogRecord();
    private int bitField0_;
    private int count_;
    private int level_;

    static {
        // Static initializers run in text order, so DEFAULT_INSTANCE is already set here.
        GeneratedMessage.registerDefaultInstance(LogRecord.class, DEFAULT_INSTANCE);
    }

    public static LogRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // Operations are numbered from 1, so i - 1 picks the case: i = 1 returns byte 1, i = 4 a
        // new LogRecord, i = 6 DEFAULT_INSTANCE; unknown numbers return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = {"", "", MessageInfoFactory.getVerifier(), ""};
                return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new LogRecord();
            case 4:
                return new LogRecordBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
