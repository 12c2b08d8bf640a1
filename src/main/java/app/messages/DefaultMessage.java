/*
 * Keeps one registered default instance of a lite message with no fields. dynamicMethod gives the
 * message runtime new instances, a Builder8 or that default.
 */
package app.messages;

/** Lite message built by Builder8; the app sets none of its fields. */
public final class DefaultMessage extends GeneratedMessage<DefaultMessage, Builder8> implements MessageOrBuilder {
  private static final DefaultMessage defaultInstance = new DefaultMessage();

  static {
    GeneratedMessage.registerDefaultInstance(DefaultMessage.class, defaultInstance);
  }

  public static DefaultMessage getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public final Object dynamicMethod(int method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new DefaultMessage();
      case NEW_BUILDER:
        return new Builder8((EventHelperUtil) null);
      case GET_DEFAULT_INSTANCE:
        return defaultInstance;
      // Reports the message as initialized (1); unknown request codes yield null.
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte) 1;
      default:
        return null;
    }
  }
}
