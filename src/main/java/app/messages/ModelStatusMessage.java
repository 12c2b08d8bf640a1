/*
 * A generated message type with an int list of items, a status and a presence bitfield. One
 * default instance is created and registered when the class loads. dynamicMethod returns, by
 * operation code, that instance, a fresh message, a ConfigBuilder, or the field layout info.
 */
package app.messages;

public final class ModelStatusMessage extends GeneratedMessage<ModelStatusMessage, ConfigBuilder> implements MessageOrBuilder {
    private static final ModelStatusMessage DEFAULT_INSTANCE;
    private int bitField0_;
    /**
     * Starts as the shared empty int list, not null.
     */
    private IntList items_ = GeneratedMessage.emptyIntList();
    private int status_;

    static {
        ModelStatusMessage modelStatusMessage = new ModelStatusMessage();
        DEFAULT_INSTANCE = modelStatusMessage;
        GeneratedMessage.registerDefaultInstance(ModelStatusMessage.class, modelStatusMessage);
    }

    // Dispatches the message's generic operations by method code.
    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        switch (method) {
            case 1:
                // Code 1 always answers the byte 1.
                return (byte) 1;
            case 3:
                // Code 3 builds the layout info from the default instance, with ItemType's
                // verifier among the field entries.
                return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ItemType.getVerifier(), ""});
            case 4:
                return new ModelStatusMessage();
            case 5:
                return new ConfigBuilder(null);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                // Any other code, including 2, returns null.
                return null;
        }
    }

    public static ModelStatusMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
