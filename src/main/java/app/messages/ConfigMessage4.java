/*
 * Keeps one registered default instance of a lite message with no fields. dynamicMethod answers
 * the message runtime with new instances, new ConfigBuilder4 builders or that default.
 */
package app.messages;

/** Lite message built by ConfigBuilder4; the app sets none of its fields. */
public final class ConfigMessage4 extends GeneratedMessage<ConfigMessage4, ConfigBuilder4> implements MessageOrBuilder {
  private static final ConfigMessage4 defaultInstance = new ConfigMessage4();

  static {
    GeneratedMessage.registerDefaultInstance(ConfigMessage4.class, defaultInstance);
  }

  public static ConfigMessage4 getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public final Object dynamicMethod(int method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new ConfigMessage4();
      case NEW_BUILDER:
        return new ConfigBuilder4((ConstructorMarker) null);
      case GET_DEFAULT_INSTANCE:
        return defaultInstance;
      // Reports the message as initialized (1); any other request code yields null.
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte) 1;
      default:
        return null;
    }
  }
}
