/*
 * Lite-style message holding a Record2, two FlagsMessage values, a boolean and a presence
 * bitfield. The static block registers the default instance, and newBuilder derives builders from
 * it. setPrimary writes the primary field directly and records its presence in bitField0, and
 * dynamicMethod answers the framework's numbered requests.
 */
package app.messages;

public final class DetectorOptionsMessage
    extends GeneratedMessage<DetectorOptionsMessage, TraceEventBuilder> implements MessageOrBuilder {

  private static final DetectorOptionsMessage DEFAULT_INSTANCE;

  static {
    DetectorOptionsMessage instance = new DetectorOptionsMessage();
    DEFAULT_INSTANCE = instance;
    GeneratedMessage.registerDefaultInstance(DetectorOptionsMessage.class, instance);
  }

  private Record2 primary;
  private FlagsMessage secondary;
  private FlagsMessage tertiary;
  private boolean enabled;
  private int bitField0;

  public static DetectorOptionsMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Builders come from the registered default instance, so each starts with every field unset.
   */
  public static TraceEventBuilder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  /**
   * value.getClass() throws NullPointerException on null before anything is written, so a null
   * leaves the message unchanged.
   */
  public static void setPrimary(DetectorOptionsMessage message, Record2 value) {
    value.getClass();
    message.primary = value;
    // Bit 0 marks primary as present; other bits are kept, e.g. bitField0 0b10 becomes 0b11.
    message.bitField0 |= 1;
  }

  @Override
  public Object dynamicMethod(int i, Object arg1, Object arg2) {
    // Dispatch on i - 1: i=1 gives byte 1, i=3 message info, i=4 a new message, i=5 a new
    // TraceEventBuilder, i=6 the default instance; i=2 and other values return null.
    switch (i - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] fieldInfo = new Object[] {
            "",
            "",
            "",
            "",
            ""
        };
        return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", fieldInfo);
      case 3:
        return new DetectorOptionsMessage();
      case 4:
        return new TraceEventBuilder(null);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }
}
