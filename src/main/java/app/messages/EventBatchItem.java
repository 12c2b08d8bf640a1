/*
 * Message class on GeneratedMessage that keeps one default instance and answers the generic
 * runtime through dynamicMethod. The default instance is created and registered with
 * GeneratedMessage when the class loads. On request, dynamicMethod supplies the runtime with
 * message info built from that instance, new empty messages, ResultBuilder builders or the default
 * itself.
 */
package app.messages;

public final class EventBatchItem extends GeneratedMessage<EventBatchItem, ResultBuilder> implements MessageOrBuilder {
    private static final EventBatchItem DEFAULT_INSTANCE;
    private int attempt_;
    private TraceEvent event_;
    private ClientRecord client_;
    private Metrics context_;
    private InferenceOptions device_;
    private int flags_;
    private int sequence_;

    public static EventBatchItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        EventBatchItem eventBatchItem = new EventBatchItem();
        DEFAULT_INSTANCE = eventBatchItem;
        GeneratedMessage.registerDefaultInstance(EventBatchItem.class, eventBatchItem);
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // Selectors are shifted down by one: i = 1 gives the byte 1, i = 3 the message info, i = 4
        // a new EventBatchItem, i = 5 a ResultBuilder and i = 6 the default; any other value, 2
        // included, gives null.
        int i2 = i - 1;
        if (i2 == 0) {
            return Byte.valueOf((byte) 1);
        }
        if (i2 == 2) {
            Object[] objArr = {"", "", "", "", "", "", ""};
            return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
        } else if (i2 == 3) {
            return new EventBatchItem();
        } else {
            if (i2 == 4) {
                return new ResultBuilder((Marker3) null);
            }
            if (i2 != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
    }
}
