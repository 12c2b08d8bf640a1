/*
 * Message type with one shared default instance, which is created and registered at class load.
 * dynamicMethod dispatches on an integer code to produce a constant, a fresh message, a builder,
 * the default instance or message info.
 */
package app.messages;

public final class IntOptionsMessage extends GeneratedMessage<IntOptionsMessage, IntOptionsBuilder> implements MessageOrBuilder {
    private static final IntOptionsMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int limit;

    public IntOptionsMessage() {
    }

    public static IntOptionsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object argument, Object extra) {
        // After subtracting one, code 4 reaches case 3 and returns a new message; code 2 and
        // unknown codes return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                // The third slot carries TranslateMode.internalValueMap() into newMessageInfo with
                // the default instance.
                Object[] objs = new Object[]{"", "", TranslateMode.internalValueMap()};
                return newMessageInfo(DEFAULT_INSTANCE, "", objs);
            case 3:
                return new IntOptionsMessage();
            case 4:
                return new IntOptionsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    static {
        // The default instance is assigned first because registration takes it as an argument.
        DEFAULT_INSTANCE = new IntOptionsMessage();
        GeneratedMessage.registerDefaultInstance(IntOptionsMessage.class, DEFAULT_INSTANCE);
    }
}
