/*
 * Holds a message with a bitField presence mask and three nested-message fields behind one shared
 * DEFAULT_INSTANCE, which the static block registers with GeneratedMessage when the class loads;
 * the base class reaches everything else through dynamicMethod.
 */
package app.messages;

public final class ClientContext extends GeneratedMessage<ClientContext, SettingsBuilder4> implements MessageOrBuilder {
    private static final ClientContext DEFAULT_INSTANCE = new ClientContext();
    private int bitField;
    private ProtoMessage protoMessage_;
    private Metrics metrics_;
    private TraceEvent trace_;

    static {
        GeneratedMessage.registerDefaultInstance(ClientContext.class, DEFAULT_INSTANCE);
    }

    public static ClientContext getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // Dispatches on i minus one: i = 1 yields byte 1, i = 4 a new empty ClientContext, i = 5 a
        // SettingsBuilder4, i = 6 the shared default; 2 and unlisted codes give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new ClientContext();
            case 4:
                return new SettingsBuilder4(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
