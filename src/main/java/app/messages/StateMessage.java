/*
 * Message class on GeneratedMessage holding a TraceEvent, a header, a body and presence flags. It
 * keeps one default instance, registered at class load. dynamicMethod answers the runtime with
 * message info, new instances, StateMessageBuilder builders or the default.
 */
package app.messages;

public final class StateMessage extends GeneratedMessage<StateMessage, StateMessageBuilder> implements MessageOrBuilder {
    private static final StateMessage DEFAULT_INSTANCE;
    private TraceEvent event_;
    private int flags_;
    private Metrics header_;
    private ProtoMessage body_;

    public static StateMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        StateMessage stateMessage = new StateMessage();
        DEFAULT_INSTANCE = stateMessage;
        GeneratedMessage.registerDefaultInstance(StateMessage.class, stateMessage);
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // With the shift by one, i = 1 gives the byte 1, i = 3 the message info, i = 4 a new
        // StateMessage, i = 5 a StateMessageBuilder and i = 6 the default; any other value gives
        // null.
        int i2 = i - 1;
        if (i2 == 0) {
            return Byte.valueOf((byte) 1);
        }
        if (i2 == 2) {
            Object[] objArr = {"", "", "", ""};
            return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
        } else if (i2 == 3) {
            return new StateMessage();
        } else {
            if (i2 == 4) {
                return new StateMessageBuilder((Marker3) null);
            }
            if (i2 != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
    }
}
