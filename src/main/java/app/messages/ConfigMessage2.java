/*
 * Message type holding a bit field and three nested messages, with one default instance created
 * and registered with GeneratedMessage when the class loads. dynamicMethod answers requests by a
 * numeric code and returns the default instance, a new message, a new builder or message info.
 */
package app.messages;

public final class ConfigMessage2 extends GeneratedMessage<ConfigMessage2, MetricsMessageBuilder> implements MessageOrBuilder {
    private static final ConfigMessage2 defaultInstance;

    private int bitField0;
    private Metrics thresholds;
    private ProtoMessage settings;
    private TraceEvent options;

    public static ConfigMessage2 getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg1, Object arg2) {
        // The switch works on method minus one, so method 1 gives the byte 1, 3 message info, 4 a
        // new empty message, 5 a new builder and 6 the default instance; 2 and any other code give
        // null.
        switch (method - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objects = new Object[]{"", "", "", ""};
                String info = "";
                return GeneratedMessage.newMessageInfo(defaultInstance, info, objects);
            }
            case 3: {
                return new ConfigMessage2();
            }
            case 4: {
                return new MetricsMessageBuilder(null);
            }
            case 5: {
                return defaultInstance;
            }
            default: {
                return null;
            }
        }
    }

    static {
        // This runs once at class load, so the default instance exists before getDefaultInstance
        // or dynamicMethod can hand it out.
        ConfigMessage2 instance = new ConfigMessage2();
        defaultInstance = instance;
        GeneratedMessage.registerDefaultInstance(ConfigMessage2.class, instance);
    }
}
