/*
 * Message type carrying an int error code and a nested MessageDetails, plus a bit field. Its
 * default instance is created and registered when the class loads. dynamicMethod returns that
 * instance for code 6, a new ErrorMessage for code 4 and a HistogramBuilder for code 5.
 */
package app.messages;

public final class ErrorMessage extends GeneratedMessage<ErrorMessage, HistogramBuilder> implements MessageOrBuilder {
    private static final ErrorMessage DEFAULT_INSTANCE;
    private int bitField;
    private int errorCode_;
    private MessageDetails messageInfo_;

    static {
        ErrorMessage errorMessage = new ErrorMessage();
        DEFAULT_INSTANCE = errorMessage;
        GeneratedMessage.registerDefaultInstance(ErrorMessage.class, errorMessage);
    }

    public static ErrorMessage getDefaultInstance() {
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
                return new ErrorMessage();
            }
            if (i == 5) {
                return new HistogramBuilder(null);
            }
            if (i != 6) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
        // Code 3 builds the message info from the default instance and a four-entry field array
        // ending with Status3's verifier.
        return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", Status3.internalGetVerifier()});
    }
}
