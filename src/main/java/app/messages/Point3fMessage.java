/*
 * Message type holding flags and three float coordinates, with one shared default instance that is
 * registered with GeneratedMessage when the class loads.
 */
package app.messages;

// Proto message implementation class
public final class Point3fMessage extends GeneratedMessage<Point3fMessage, Point3fMessageBuilder> implements MessageOrBuilder {
    private static final Point3fMessage DEFAULT_INSTANCE;
    private int flags;
    private float xCoord;
    private float yCoord;
    private float zCoord;

    public static Point3fMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(final int methodToInvoke, final Object arg0, final Object arg1) {
        // The code is shifted down by one: 1 gives the byte 1, 3 gives message info from the
        // default instance, 4 a new message, 5 a new builder and 6 the default; 2 and any other
        // value give null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                final Object[] objects = {"", "", "", ""};
                return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new Point3fMessage();
            case 4:
                return new Point3fMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        GeneratedMessage.registerDefaultInstance(Point3fMessage.class, DEFAULT_INSTANCE = new Point3fMessage());
    }
}
