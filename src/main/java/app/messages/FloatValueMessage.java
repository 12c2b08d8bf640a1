/*
 * Holds a float, a string that starts empty and a presence bit field, and answers GeneratedMessage
 * requests through dynamicMethod; the static block creates and registers the shared default
 * instance.
 */
package app.messages;

public final class FloatValueMessage
    extends GeneratedMessage<FloatValueMessage, FloatValueBuilder>
    implements MessageOrBuilder {
  private static final FloatValueMessage DEFAULT_INSTANCE;
  private int bitField0;
  private float floatValue;
  private String stringValue = "";

  @Override
  public final Object dynamicMethod(int method, Object arg0, Object arg1) {
    // Requests are shifted down by one: 1 yields byte 1, 3 message info, 4 a new message, 5 a
    // builder and 6 the default; any other request returns null.
    switch (method - 1) {
      case 2:
        return newMessageInfo(
            DEFAULT_INSTANCE,
            "",
            new Object[] {"", "", ""});
      case 4:
        return new FloatValueBuilder(null);
      case 5:
        return DEFAULT_INSTANCE;
      case 3:
        return new FloatValueMessage();
      case 0:
        return (byte) 1;
      default:
        return null;
    }
  }

  public static FloatValueMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  static {
    DEFAULT_INSTANCE = new FloatValueMessage();
    GeneratedMessage.registerDefaultInstance(FloatValueMessage.class, DEFAULT_INSTANCE);
  }
}
