/*
 * Message class on GeneratedMessage that keeps one default instance and a repeated list of
 * DataEntry values. The default is registered with GeneratedMessage at class load, and
 * dynamicMethod hands the runtime message info, new instances, StatusBuilder2 builders or the
 * default on request.
 */
package app.messages;

public final class EventGroup extends GeneratedMessage<EventGroup, StatusBuilder2> implements MessageOrBuilder {
    private static final EventGroup DEFAULT_INSTANCE;
    private ClientMetrics client_;
    private Metrics context_;
    /**
     * Starts as the shared empty protobuf list rather than null.
     */
    private RepeatedList<DataEntry> data_ = GeneratedMessage.emptyProtobufList();
    private TraceEvent event_;
    private int flags_;

    public static EventGroup getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        EventGroup eventGroup = new EventGroup();
        DEFAULT_INSTANCE = eventGroup;
        GeneratedMessage.registerDefaultInstance(EventGroup.class, eventGroup);
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // With the shift by one, i = 1 gives the byte 1, i = 3 message info naming
        // DataEntry.class, i = 4 a new EventGroup, i = 5 a StatusBuilder2 and i = 6 the default;
        // other values give null.
        int i2 = i - 1;
        if (i2 == 0) {
            return Byte.valueOf((byte) 1);
        }
        if (i2 == 2) {
            Object[] objArr = {"", "", "", "", "", DataEntry.class};
            return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
        } else if (i2 == 3) {
            return new EventGroup();
        } else {
            if (i2 == 4) {
                return new StatusBuilder2((Marker3) null);
            }
            if (i2 != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
    }
}
