/*
 * Keeps one registered default instance of a lite message with no fields. dynamicMethod answers
 * runtime requests with new instances, DetailBuilder builders or that default.
 */
package app.messages;

/** Lite message built by DetailBuilder; the app sets none of its fields. */
public final class Detail extends GeneratedMessage<Detail, DetailBuilder> implements MessageOrBuilder {
  private static final Detail defaultInstance = new Detail();

  static {
    GeneratedMessage.registerDefaultInstance(Detail.class, defaultInstance);
  }

  public static Detail getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public final Object dynamicMethod(int method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new Detail();
      case NEW_BUILDER:
        return new DetailBuilder((ConstructorMarker) null);
      case GET_DEFAULT_INSTANCE:
        return defaultInstance;
      // The initialized check answers 1; unknown codes yield null.
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte) 1;
      default:
        return null;
    }
  }
}
