/*
 * Declares a message made of a FrameInfo header, a count and a TimingInfoMessage. Its default
 * instance is registered under Frame.class at class load, and dynamicMethod serves builders, new
 * instances, the default or message info.
 */
package app.messages;

public final class Frame extends GeneratedMessage<Frame, FrameBuilder> implements MessageOrBuilder {
    private static final Frame DEFAULT_INSTANCE = new Frame();
    private int bitField0;
    private FrameInfo header;
    private int count;
    private TimingInfoMessage meta;

    static {
        GeneratedMessage.registerDefaultInstance(Frame.class, DEFAULT_INSTANCE);
    }

    public static Frame getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Dispatches on the operation code passed in by GeneratedMessage.
    @Override
    public final Object dynamicMethod(int op, Object a, Object b) {
        // A worked case: op 3 becomes case 2 and yields message info, and op 6 becomes case 5 and
        // yields the shared default.
        switch (op - 1) {
            case 0: {
                return (byte) 1;
            }
            case 4: {
                return new FrameBuilder(null);
            }
            case 3: {
                // This is a new object whose fields start at Java defaults.
                return new Frame();
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 2: {
                return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{
                    "", "", "", "",
                });
            }
            default: {
                return null;
            }
        }
    }

}
