/*
 * Generated message type with a header, a timestamp, a config and two lists of ModelStatusMessage,
 * answering framework requests through dynamicMethod. A single default instance is created and
 * registered with GeneratedMessage when the class loads and is what getDefaultInstance returns.
 */
package app.messages;

public final class RepeatedEventMessage extends GeneratedMessage<RepeatedEventMessage, SettingsBuilder> implements MessageOrBuilder {
    private static final RepeatedEventMessage DEFAULT_INSTANCE;
    private int bitField0;
    private TraceEvent header;
    private long timestamp;
    private DetectorOptionsMessage config;
    private RepeatedList<ModelStatusMessage> eventsList = GeneratedMessage.emptyProtobufList();
    private RepeatedList<ModelStatusMessage> statsList = GeneratedMessage.emptyProtobufList();

    public static RepeatedEventMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1) {
        // Dispatches on methodToInvoke minus one: for example 4 becomes case 3 and yields a fresh
        // message, 5 a new SettingsBuilder, 6 the default instance; 2, and anything unlisted,
        // return null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", "", ModelStatusMessage.class, "", ModelStatusMessage.class, ""};
                return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new RepeatedEventMessage();
            case 4:
                return new SettingsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        RepeatedEventMessage defaultInstance = new RepeatedEventMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(RepeatedEventMessage.class, defaultInstance);
    }
}
