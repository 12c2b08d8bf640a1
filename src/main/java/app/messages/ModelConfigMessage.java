/*
 * Holds three sub-messages, settings, metadata and source, each of a different type, plus a
 * presence bit field; dynamicMethod serves GeneratedMessage requests and the static block
 * registers the shared default instance.
 */
package app.messages;

public final class ModelConfigMessage
    extends GeneratedMessage<ModelConfigMessage, ModelConfigBuilder>
    implements MessageOrBuilder {
  private static final ModelConfigMessage DEFAULT_INSTANCE;
  private int bitField0;
  private ProtoMessage settings;
  private Metrics metadata;
  private TraceEvent source;

  @Override
  public final Object dynamicMethod(int method, Object arg0, Object arg1) {
    // Request 6 reaches case 5 and returns the registered default; requests with no case, such as
    // 2, return null.
    switch (method - 1) {
      case 2:
        return newMessageInfo(
            DEFAULT_INSTANCE,
            "",
            new Object[] {"", "", "", ""});
      case 4:
        return new ModelConfigBuilder(null);
      case 5:
        return DEFAULT_INSTANCE;
      case 3:
        return new ModelConfigMessage();
      case 0:
        return (byte) 1;
      default:
        return null;
    }
  }

  public static ModelConfigMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  static {
    DEFAULT_INSTANCE = new ModelConfigMessage();
    GeneratedMessage.registerDefaultInstance(ModelConfigMessage.class, DEFAULT_INSTANCE);
  }
}
