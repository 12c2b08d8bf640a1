/*
 * Defines a message with sequence_ and attempt_ ints, a nested SessionData and a bitField presence
 * mask; the static block registers DEFAULT_INSTANCE with GeneratedMessage, and dynamicMethod
 * serves that base new instances, SettingsBuilder1 builders and message info.
 */
package app.messages;

public final class SessionInfo extends GeneratedMessage<SessionInfo, SettingsBuilder1> implements MessageOrBuilder {
    private static final SessionInfo DEFAULT_INSTANCE = new SessionInfo();
    private int bitField;
    private int sequence_;
    private SessionData session_;
    private int attempt_;

    static {
        GeneratedMessage.registerDefaultInstance(SessionInfo.class, DEFAULT_INSTANCE);
    }

    public static SessionInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The message info array carries two verifiers, SessionStatus and Status3, in
                // among its string entries.
                return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", SessionStatus.internalGetVerifier(), "", Status3.internalGetVerifier()});
            case 3:
                return new SessionInfo();
            case 4:
                return new SettingsBuilder1(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
