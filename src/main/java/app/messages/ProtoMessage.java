/*
 * Defines a generated message type that keeps three private int fields, registers one shared
 * default instance at class load, and answers numeric codes through dynamicMethod.
 */
package app.messages;

public final class ProtoMessage extends GeneratedMessage<ProtoMessage, ModelInfoBuilder> implements MessageOrBuilder {
    private int fieldE;
    private int fieldF;
    private int bitField0;

    private static final ProtoMessage DEFAULT_INSTANCE;

    static {
        ProtoMessage protoMessage = new ProtoMessage();
        DEFAULT_INSTANCE = protoMessage;
        // The object registered here is the one stored in DEFAULT_INSTANCE, so getDefaultInstance
        // and code 6 return that identical instance.
        registerDefaultInstance(ProtoMessage.class, protoMessage);
    }

    /**
     * Gets default instance.
     *
     * @return the default instance
     */
    public static ProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int code, Object obj, Object obj0) {
        // Shifting by one maps codes 1 to 6 onto cases 0 to 5; code 0, 7 and any other value fall
        // to default and return null. For example, code 4 lands on case 3 and returns a new
        // ProtoMessage.
        switch (code - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = new Object[]{"", "", "", FieldKind.verifier()};
                return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ProtoMessage();
            case 4:
                return new ModelInfoBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

}
