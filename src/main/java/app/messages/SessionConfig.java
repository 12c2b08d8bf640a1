/*
 * Message class on GeneratedMessage holding a count, an enabled flag, a label and presence flags.
 * It keeps one default instance, registered at class load. dynamicMethod answers the runtime with
 * message info, new instances, ClientContextBuilderBase builders or the default.
 */
package app.messages;

public final class SessionConfig extends GeneratedMessage<SessionConfig, ClientContextBuilderBase> implements MessageOrBuilder {
    private static final SessionConfig DEFAULT_INSTANCE;
    private int count_;
    private int flags_;
    private boolean enabled_;
    /**
     * The label starts as a non-null string, so reading it never yields null.
     */
    private String label_ = "";

    public static SessionConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        SessionConfig sessionConfig = new SessionConfig();
        DEFAULT_INSTANCE = sessionConfig;
        GeneratedMessage.registerDefaultInstance(SessionConfig.class, sessionConfig);
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // With the shift by one, i = 1 gives the byte 1, i = 3 message info that includes
        // ConfigState.verifier(), i = 4 a new SessionConfig, i = 5 a ClientContextBuilderBase and
        // i = 6 the default; other values give null.
        int i2 = i - 1;
        if (i2 == 0) {
            return Byte.valueOf((byte) 1);
        }
        if (i2 == 2) {
            Object[] objArr = {"", "", ConfigState.verifier(), "", ""};
            return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
        } else if (i2 == 3) {
            return new SessionConfig();
        } else {
            if (i2 == 4) {
                return new ClientContextBuilderBase(null);
            }
            if (i2 != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
    }
}
