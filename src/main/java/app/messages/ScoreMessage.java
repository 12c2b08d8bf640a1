/*
 * Message type holding a mode, a score and an enabled flag, which registers one default instance
 * when the class loads and answers generic requests through dynamicMethod, keyed by an integer
 * code.
 */
package app.messages;

public final class ScoreMessage
        extends GeneratedMessage<ScoreMessage, ScoreMessageBuilder>
        implements MessageOrBuilder {
    private static final ScoreMessage DEFAULT_INSTANCE;
    private int bitField;
    private int mode;
    private float score;
    private boolean enabled;

    static {
        // The registered instance and the one getDefaultInstance returns are the same object.
        ScoreMessage instance = new ScoreMessage();
        DEFAULT_INSTANCE = instance;
        GeneratedMessage.registerDefaultInstance(ScoreMessage.class, instance);
    }

    public static ScoreMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1) {
        // Code 1 gives byte 1, code 3 message info, code 4 a new message, code 5 a new builder and
        // code 6 the default instance; any other code returns null.
        switch (methodToInvoke) {
            case 1:
                return (byte) 1;
            case 3:
                // Only the third slot of the field info array comes from ScoreFieldInfo.fields().
                Object[] fieldInfos = new Object[]{"", "", ScoreFieldInfo.fields(), "", ""};
                return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE,
                        "",
                        fieldInfos);
            case 4:
                return new ScoreMessage();
            case 5:
                return new ScoreMessageBuilder(null);
            case 6:
                return DEFAULT_INSTANCE;
        }
        return null;
    }
}
