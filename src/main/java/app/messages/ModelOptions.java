/*
 * Provides the one shared ModelOptions default, registered with GeneratedMessage when the class
 * loads, and answers the message runtime through dynamicMethod: by call code it returns a new
 * empty instance, a new ModelOptionsBuilder, the default, or the initialized flag.
 */
package app.messages;

/** Lite message built by ModelOptionsBuilder; the app sets none of its fields. */
public final class ModelOptions extends GeneratedMessage<ModelOptions, ModelOptionsBuilder> implements MessageOrBuilder {
  private static final ModelOptions defaultInstance = new ModelOptions();

  static {
    GeneratedMessage.registerDefaultInstance(ModelOptions.class, defaultInstance);
  }

  public static ModelOptions getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public final Object dynamicMethod(int method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new ModelOptions();
      case NEW_BUILDER:
        return new ModelOptionsBuilder((Marker3) null);
      case GET_DEFAULT_INSTANCE:
        return defaultInstance;
      case GET_MEMOIZED_IS_INITIALIZED:
        // 1 reports the message as initialized; codes not handled above return null.
        return (byte) 1;
      default:
        return null;
    }
  }
}
