/*
 * Message type with four boolean flags and a bit field, which are false and zero on a new
 * instance. The class-load block creates the default instance and registers it. dynamicMethod
 * returns that instance for code 6, a new FlagsMessage for code 4 and a TimerBuilder for code 5.
 */
package app.messages;

public final class FlagsMessage extends GeneratedMessage<FlagsMessage, TimerBuilder> implements MessageOrBuilder {
    private static final FlagsMessage DEFAULT_INSTANCE;
    private int bitField;
    private boolean firstFlag_;
    private boolean fourthFlag_;
    private boolean secondFlag_;
    private boolean thirdFlag_;

    static {
        FlagsMessage flagsMessage = new FlagsMessage();
        DEFAULT_INSTANCE = flagsMessage;
        GeneratedMessage.registerDefaultInstance(FlagsMessage.class, flagsMessage);
    }

    public static FlagsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Dispatches on the method code: 1 initialization flag, 3 message info,
    // 4 new message, 5 new builder, 6 default instance.
    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        if (i - 1 == 0) {
            return (byte) 1;
        }
        if (i != 3) {
            if (i == 4) {
                return new FlagsMessage();
            }
            if (i == 5) {
                return new TimerBuilder(null);
            }
            if (i != 6) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
        // As in TimingInfoMessage, this array holds only plain entries, with no verifier or class
        // object.
        return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
    }
}
