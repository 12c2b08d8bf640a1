/*
 * Message with a TraceEvent header, Metrics body and NamedMessage footer. One shared default
 * instance is registered at class load. No setters appear here, so instances only come from
 * dynamicMethod.
 */
package app.messages;

public final class Envelope extends GeneratedMessage<Envelope, ConfigBuilderBase> implements MessageOrBuilder {
  private int bitField;
  private TraceEvent header;
  private Metrics body;
  private NamedMessage footer;
  private static final Envelope DEFAULT_INSTANCE = new Envelope();

  static {
    GeneratedMessage.registerDefaultInstance(Envelope.class, DEFAULT_INSTANCE);
  }

  public static Envelope getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object dynamicMethod(int i, Object obj, Object obj2) {
    // The request number is shifted down by one before dispatch. 1 returns byte 1, 3 builds the
    // message info, 4 a new Envelope, 5 a ConfigBuilderBase and 6 the default instance. 2 and any
    // other number return null.
    int i2 = i - 1;
    if (i2 != 0) {
      if (i2 != 2) {
        if (i2 != 3) {
          if (i2 != 4) {
            if (i2 != 5) {
              return null;
            }
            return DEFAULT_INSTANCE;
          }
          return new ConfigBuilderBase(null);
        }
        return new Envelope();
      }
      Object[] objArr = {"", "", "", ""};
      return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
    }
    return (byte) 1;
  }
}
