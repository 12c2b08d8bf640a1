/*
 * Message type with a presence bit field, three nested message fields and an int and a float
 * value. Its single default instance is registered with GeneratedMessage when the class loads and
 * is returned by getDefaultInstance. dynamicMethod answers the base class's operation codes with
 * the value each one asks for.
 */
package app.messages;

public final class SettingsMessage extends GeneratedMessage<SettingsMessage, Builder3> implements MessageOrBuilder {
    private static final SettingsMessage DEFAULT_INSTANCE = new SettingsMessage();
    private int bitField;
    private TraceEvent header;
    private SettingsPayload body;
    private Metrics footer;
    private int count;
    private float ratio;

    static {
        GeneratedMessage.registerDefaultInstance(SettingsMessage.class, DEFAULT_INSTANCE);
    }

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // Codes are shifted down by one: i=1 returns the byte 1, i=3 builds the message info, i=4
        // reaches case 3, breaks and returns a fresh instance, i=5 returns a new Builder3, i=6
        // returns the default instance, and any other code, such as 2, returns null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", "", "", ""};
                return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                break;
            case 4:
                return new Builder3(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
        return new SettingsMessage();
    }
}
