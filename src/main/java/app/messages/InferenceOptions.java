/*
 * Message type with int fields for channels, count, height and width, plus a grayscale flag and a
 * float scale. A default instance is created and registered when the class loads. dynamicMethod
 * answers numbered requests for a fresh instance, an ErrorEventBuilder, the default instance, or
 * schema info carrying enum verifiers.
 */
package app.messages;

public final class InferenceOptions extends GeneratedMessage<InferenceOptions, ErrorEventBuilder> implements MessageOrBuilder {
    private static final InferenceOptions DEFAULT_INSTANCE = new InferenceOptions();
    private int bitField0_;
    private int channels_;
    private int count_;
    private int height_;
    private int width_;
    private boolean grayscale_;
    private float scale_;

    static {
        GeneratedMessage.registerDefaultInstance(InferenceOptions.class, DEFAULT_INSTANCE);
    }

    public static InferenceOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg1, Object arg2) {
        // The argument is shifted down by one before matching. For example, methodToInvoke 5
        // becomes case 4 and returns a new ErrorEventBuilder, while 2, or any value outside 1–6,
        // returns null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                // The four verifiers appear in the order ChannelsMode, CountMode, HeightMode,
                // WidthMode. This matches the order of the int fields channels_, count_, height_
                // and width_ declared above.
                Object[] objArr = {"", "", ChannelsMode.internalGetVerifier(), "", CountMode.internalGetVerifier(), "", HeightMode.internalGetVerifier(), "", WidthMode.internalGetVerifier(),
                        "", ""};
                return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new InferenceOptions();
            case 4:
                return new ErrorEventBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
