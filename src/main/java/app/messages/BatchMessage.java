/*
 * Message type holding a repeated list of FloatValueMessage items. A single default instance is
 * created and registered when the class loads. dynamicMethod answers numbered requests for a fresh
 * instance, a builder, the default instance, or the schema info that names FloatValueMessage as
 * the item type.
 */
package app.messages;

public final class BatchMessage extends GeneratedMessage<BatchMessage, BatchBuilder> implements MessageOrBuilder {
    private static final BatchMessage DEFAULT_INSTANCE = new BatchMessage();
    /**
     * Starts as the shared empty list, so a new message has no items.
     */
    private RepeatedList<FloatValueMessage> items_ = GeneratedMessage.emptyProtobufList();

    static {
        GeneratedMessage.registerDefaultInstance(BatchMessage.class, DEFAULT_INSTANCE);
    }

    public static BatchMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg1, Object arg2) {
        // The argument is shifted down by one before matching. For example, methodToInvoke 4 lands
        // on case 3 and yields a new BatchMessage, while 2, or any value outside 1–6, yields null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objArr = {"", FloatValueMessage.class};
                return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new BatchMessage();
            case 4:
                return new BatchBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
