/*
 * Message type with one shared default instance, which is created and registered when the class
 * loads. dynamicMethod dispatches on an integer code to return a constant, a new message, a new
 * builder, the default instance or message info built from it.
 */
package app.messages;

public final class CommonLogEventMessage extends GeneratedMessage<CommonLogEventMessage, CommonLogEventBuilder> implements MessageOrBuilder {
    private static final CommonLogEventMessage DEFAULT_INSTANCE;
    private int bitField0;
    private ProtoMessage extraInfo;
    private Metrics metadata;
    private TraceEvent commonEvent;

    public CommonLogEventMessage() {
    }

    public static CommonLogEventMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object argument, Object extra) {
        // Subtracting one maps codes 1 to 6 onto cases 0 to 5, so code 3 lands in case 2 and
        // builds message info; code 2 and any code outside 1 to 6 return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objs = new Object[]{"", "", "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objs);
            case 3:
                return new CommonLogEventMessage();
            case 4:
                return new CommonLogEventBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    static {
        // The instance must be assigned before the registration below, which receives it.
        DEFAULT_INSTANCE = new CommonLogEventMessage();
        GeneratedMessage.registerDefaultInstance(CommonLogEventMessage.class, DEFAULT_INSTANCE);
    }
}
