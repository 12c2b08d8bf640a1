/*
 * Message type with one shared default instance, which is registered with GeneratedMessage when
 * the class loads; dynamicMethod answers the generic operations for the type.
 */
package app.messages;

// Proto message implementation class
public final class LogEventMessage extends GeneratedMessage<LogEventMessage, LogEventMessageBuilder> implements MessageOrBuilder {
    private static final LogEventMessage DEFAULT_INSTANCE;
    private int flags;
    private TraceEvent firstSection;
    private ProtoMessage secondSection;
    private Metrics thirdSection;

    public static LogEventMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(final int methodToInvoke, final Object arg0, final Object arg1) {
        // The code is shifted down by one: 1 gives the byte 1, 3 gives message info built from the
        // default instance, 4 a new message, 5 a new builder and 6 the default; 2 and every other
        // value give null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                final Object[] objects = {"", "", "", ""};
                return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new LogEventMessage();
            case 4:
                return new LogEventMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        GeneratedMessage.registerDefaultInstance(LogEventMessage.class, DEFAULT_INSTANCE = new LogEventMessage());
    }
}
