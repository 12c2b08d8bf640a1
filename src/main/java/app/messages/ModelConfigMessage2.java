/*
 * A generated message type with a config, a version and a presence bitfield. One default instance
 * is created and registered when the class loads. dynamicMethod returns, by operation code, that
 * instance, a fresh message, a builder, or the field layout info.
 */
package app.messages;

public final class ModelConfigMessage2 extends GeneratedMessage<ModelConfigMessage2, ConfigBuilder2> implements MessageOrBuilder {
    private static final ModelConfigMessage2 DEFAULT_INSTANCE;
    private int bitField0_;
    private ModelConfig config_;
    private int version_;

    static {
        ModelConfigMessage2 modelConfigMessage2 = new ModelConfigMessage2();
        DEFAULT_INSTANCE = modelConfigMessage2;
        GeneratedMessage.registerDefaultInstance(ModelConfigMessage2.class, modelConfigMessage2);
    }

    // Dispatches the message's generic operations by method code.
    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        switch (method) {
            case 1:
                // Code 1 always answers the byte 1.
                return (byte) 1;
            case 3:
                // Code 3 builds the layout info from the default instance and passes ConfigType's
                // verifier along with the field entries.
                return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ConfigType.verifier()});
            case 4:
                return new ModelConfigMessage2();
            case 5:
                return new ConfigBuilder2(null);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                // Any other code, including 2, returns null.
                return null;
        }
    }

    public static ModelConfigMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
