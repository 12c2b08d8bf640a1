/*
 * Message type that registers one default instance when the class loads and answers generic
 * requests through dynamicMethod, keyed by an integer code.
 */
package app.messages;

public final class EventBatch
        extends GeneratedMessage<EventBatch, EventBatchBuilder>
        implements MessageOrBuilder {
    private static final EventBatch DEFAULT_INSTANCE;
    private NestedOptionsMessage session;
    private TraceEvent header;
    private Point3fMessage device;
    private BatchMessage app;
    private int bitField;

    static {
        // Registering here ties EventBatch.class to the same object that getDefaultInstance
        // returns.
        EventBatch instance = new EventBatch();
        DEFAULT_INSTANCE = instance;
        GeneratedMessage.registerDefaultInstance(EventBatch.class, instance);
    }

    public static EventBatch getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(
          int magicMethod,
          Object args, Object convertible) {
        // Code 1 gives byte 1, code 3 message info built from the default instance, code 4 a new
        // message, code 5 a new builder and code 6 the default instance; any other code falls
        // through to null.
        switch (magicMethod) {
            case 1:
                return (byte) 1;
            case 3:
                Object[] fieldInfos = new Object[]{"", "", "", "", ""};
                return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE,
                        "",
                        fieldInfos);
            case 4:
                return new EventBatch();
            case 5:
                return new EventBatchBuilder((Marker3) null);
            case 6:
                return DEFAULT_INSTANCE;
        }
        return null;
    }
}
