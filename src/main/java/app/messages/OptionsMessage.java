/*
 * Keeps one OptionsMessage default, registered with GeneratedMessage as the class loads, and
 * dispatches dynamicMethod codes from the message runtime to a new empty instance, a new
 * OptionsBuilder, the shared default, or the initialized flag.
 */
package app.messages;

/** Lite message built by OptionsBuilder; the app sets none of its fields. */
public final class OptionsMessage extends GeneratedMessage<OptionsMessage, OptionsBuilder> implements MessageOrBuilder {
  private static final OptionsMessage defaultInstance = new OptionsMessage();

  static {
    GeneratedMessage.registerDefaultInstance(OptionsMessage.class, defaultInstance);
  }

  public static OptionsMessage getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public final Object dynamicMethod(int method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new OptionsMessage();
      case NEW_BUILDER:
        return new OptionsBuilder((ConstructorMarker) null);
      case GET_DEFAULT_INSTANCE:
        return defaultInstance;
      case GET_MEMOIZED_IS_INITIALIZED:
        // 1 marks every instance as initialized; codes not listed return null.
        return (byte) 1;
      default:
        return null;
    }
  }
}
