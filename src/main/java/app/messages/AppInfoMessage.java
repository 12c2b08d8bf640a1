/*
 * Declares a generated message type with one default instance, which is created and registered
 * with GeneratedMessage when the class loads. The runtime drives the class through dynamicMethod,
 * passing an operation code. For each code it returns an initialization flag, a message-info
 * descriptor built from the default instance, a fresh instance, a new builder, or the default
 * instance.
 */
package app.messages;

public final class AppInfoMessage extends GeneratedMessage<AppInfoMessage, AppInfoMessageBuilder> implements MessageOrBuilder {
    private static final AppInfoMessage DEFAULT_INSTANCE;
    private static final Converter<Integer, Status3> STATUS_CONVERTER = new IntegerCodec();

    // Field names are resolved reflectively from the message info.
    private int zzb;
    private DetectorOptionsMessage zze;
    private DetectorOptionsMessage zzf;
    private boolean zzj;
    private long zzi;
    private IntList zzg;

    static {
        AppInfoMessage defaultInstance = new AppInfoMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(AppInfoMessage.class, defaultInstance);
    }

    public AppInfoMessage() {
        // The repeated int field starts from GeneratedMessage.emptyIntList(), so a freshly built
        // instance never holds null there.
        zzg = GeneratedMessage.emptyIntList();
    }

    public static AppInfoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object first, Object second) {
        // Cases are keyed on method minus one. Method 1 returns the byte 1, 3 the descriptor, 4 a
        // new message, 5 a builder and 6 the default instance. Method 2 and any other code fall to
        // default and return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // The descriptor array also carries Status3's verifier, which lets the runtime
                // check values for an enum-typed field.
                Object[] objects = new Object[]{"", "", "", "", Status3.internalGetVerifier(), "", ""};
                return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new AppInfoMessage();
            case 4:
                return new AppInfoMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
