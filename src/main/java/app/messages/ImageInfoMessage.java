/*
 * Message type with one shared default instance, which is created and registered when the class
 * loads. dynamicMethod dispatches on an integer code to return a constant, a new message, a new
 * builder, the default instance or message info.
 */
package app.messages;

public final class ImageInfoMessage extends GeneratedMessage<ImageInfoMessage, ImageInfoBuilder> implements MessageOrBuilder {
    private static final ImageInfoMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int count;
    private DetectorOptionsMessage header;

    public ImageInfoMessage() {
    }

    public static ImageInfoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object argument, Object extra) {
        // Codes 1 to 6 map onto cases 0 to 5 after the subtraction; code 2, and any code outside
        // that range, yields null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                // The fourth array slot passes the object returned by
                // Status3.internalGetVerifier() into newMessageInfo along with DEFAULT_INSTANCE.
                Object[] objs = new Object[]{"", "", "", Status3.internalGetVerifier()};
                return newMessageInfo(DEFAULT_INSTANCE, "", objs);
            case 3:
                return new ImageInfoMessage();
            case 4:
                return new ImageInfoBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    static {
        // Assigned before registration, so the registry receives a non-null instance.
        DEFAULT_INSTANCE = new ImageInfoMessage();
        GeneratedMessage.registerDefaultInstance(ImageInfoMessage.class, DEFAULT_INSTANCE);
    }
}
