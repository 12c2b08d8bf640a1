/*
 * Declares a message with a page index, an enabled flag, a Metrics payload and a ScoreMessage. Its
 * default instance is registered at class load, and dynamicMethod answers operation codes with
 * builders, new instances, the shared default or message info built against it.
 */
package app.messages;

public final class FrameInfo extends GeneratedMessage<FrameInfo, FrameInfoBuilder> implements MessageOrBuilder {
    private static final FrameInfo DEFAULT_INSTANCE = new FrameInfo();
    private int bitField0;
    private int pageIndex;
    private boolean enabled;
    private Metrics payload;
    private ScoreMessage extra;

    static {
        GeneratedMessage.registerDefaultInstance(FrameInfo.class, DEFAULT_INSTANCE);
    }

    public static FrameInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Dispatches on the operation code passed in by GeneratedMessage.
    @Override
    public final Object dynamicMethod(int op, Object a, Object b) {
        // op 1 becomes case 0 and returns the byte 1, whatever the other arguments are; op 2
        // returns null.
        switch (op - 1) {
            case 0: {
                return (byte) 1;
            }
            case 4: {
                return new FrameInfoBuilder(null);
            }
            case 3: {
                return new FrameInfo();
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 2: {
                // Its object array includes LabelMessage's type info.
                return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{
                    "", "", LabelMessage.getTypeInfo(), "", "", ""
                });
            }
            default: {
                return null;
            }
        }
    }

}
