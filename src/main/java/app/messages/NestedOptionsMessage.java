/*
 * Message type with one shared default instance, which is created and registered when the class
 * loads. dynamicMethod maps an integer code to a constant, a new message, a builder, the default
 * instance or message info.
 */
package app.messages;

public final class NestedOptionsMessage extends GeneratedMessage<NestedOptionsMessage, NestedOptionsBuilder> implements MessageOrBuilder {
    private static final NestedOptionsMessage DEFAULT_INSTANCE;
    private int bitField0;
    private FloatValueMessage options;

    public NestedOptionsMessage() {
    }

    public static NestedOptionsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object argument, Object extra) {
        // Codes 1 to 6 become cases 0 to 5; code 5 reaches case 4 and returns a new builder, while
        // code 2 and unknown codes give null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                // The array given to newMessageInfo holds two entries.
                Object[] objs = new Object[]{"", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objs);
            case 3:
                return new NestedOptionsMessage();
            case 4:
                return new NestedOptionsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    static {
        // Assignment precedes registration, which takes this instance.
        DEFAULT_INSTANCE = new NestedOptionsMessage();
        GeneratedMessage.registerDefaultInstance(NestedOptionsMessage.class, DEFAULT_INSTANCE);
    }
}
