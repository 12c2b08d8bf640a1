/*
 * Message type with a presence bit field and three nested message fields. Its default instance is
 * registered when the class loads and is returned by getDefaultInstance. dynamicMethod maps
 * operation codes to results in the same way as the other messages here.
 */
package app.messages;

public final class StatusMessage extends GeneratedMessage<StatusMessage, Builder4> implements MessageOrBuilder {
    private static final StatusMessage DEFAULT_INSTANCE = new StatusMessage();
    private int bitField;
    private TraceEvent header;
    private Metrics body;
    private StatusDetails footer;

    static {
        GeneratedMessage.registerDefaultInstance(StatusMessage.class, DEFAULT_INSTANCE);
    }

    public static StatusMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // Example: i=4 gives case 3, which breaks and returns a new StatusMessage, while i=5
        // returns a new Builder4; codes that match no case, such as 2 or 7, return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", ""};
                return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                break;
            case 4:
                return new Builder4(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
        return new StatusMessage();
    }
}
