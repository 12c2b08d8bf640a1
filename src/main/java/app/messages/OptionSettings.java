/*
 * Holds the single OptionSettings default, registered with GeneratedMessage in the static block,
 * and serves the runtime's dynamicMethod calls: depending on the code it makes a new empty
 * instance, a new OptionBuilder, returns the default or the initialized flag.
 */
package app.messages;

/** Lite message built by OptionBuilder; the app sets none of its fields. */
public final class OptionSettings extends GeneratedMessage<OptionSettings, OptionBuilder> implements MessageOrBuilder {
  private static final OptionSettings defaultInstance = new OptionSettings();

  static {
    GeneratedMessage.registerDefaultInstance(OptionSettings.class, defaultInstance);
  }

  public static OptionSettings getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public final Object dynamicMethod(int method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new OptionSettings();
      case NEW_BUILDER:
        return new OptionBuilder((Marker3) null);
      case GET_DEFAULT_INSTANCE:
        return defaultInstance;
      case GET_MEMOIZED_IS_INITIALIZED:
        // Always 1, so instances count as initialized; other codes get null.
        return (byte) 1;
      default:
        return null;
    }
  }
}
