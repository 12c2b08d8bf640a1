/*
 * Message type with one float value and a bit field, whose runtime hooks are served by
 * dynamicMethod from a single default instance created and registered when the class loads.
 */
package app.messages;

public final class Measurement extends GeneratedMessage<Measurement, MeasurementBuilder>
    implements MessageOrBuilder {

  private static final Measurement DEFAULT_INSTANCE;

  static {
    GeneratedMessage.registerDefaultInstance(Measurement.class, DEFAULT_INSTANCE = new Measurement());
  }

  private int bitField0;
  private float value;

  public static Measurement getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  // Message runtime operations, selected by op code.
  @Override
  public final Object dynamicMethod(int opCode, Object item, Object value) {
    // Op codes start at 1, so opCode 4 gives ordinal 3 and a fresh Measurement, and opCode 6 gives
    // ordinal 5 and the shared default.
    int ordinal = opCode - 1;
    switch (ordinal) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2:
        return GeneratedMessage.newMessageInfo(
            DEFAULT_INSTANCE, "", new Object[] {"", ""});
      case 3:
        return new Measurement();
      case 4:
        return new MeasurementBuilder(null);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }
}
