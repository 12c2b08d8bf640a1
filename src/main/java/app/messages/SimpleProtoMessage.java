/*
 * Generated message type holding a header, settings and details; dynamicMethod answers framework
 * requests and a single default instance is registered with GeneratedMessage at class load.
 */
package app.messages;

public final class SimpleProtoMessage extends GeneratedMessage<SimpleProtoMessage, ModelInfoBuilder2> implements MessageOrBuilder {
    private static final SimpleProtoMessage DEFAULT_INSTANCE;
    private int bitField0;
    private TraceEvent header;
    private ProtoMessage settings;
    private Metrics details;

    public static SimpleProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1) {
        // Subtracting one shifts the request code, so 1 yields the byte 1, 3 the message info, 4 a
        // new message, 5 a new ModelInfoBuilder2 and 6 the default instance.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", ""};
                return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new SimpleProtoMessage();
            case 4:
                return new ModelInfoBuilder2(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        // DEFAULT_INSTANCE is assigned before registration, so case 2 and case 5 of dynamicMethod,
        // and getDefaultInstance, all see this same object.
        SimpleProtoMessage defaultInstance = new SimpleProtoMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(SimpleProtoMessage.class, defaultInstance);
    }
}
