/*
 * Holds a payload, a header and a trailer sub-message, each of a different type, with a presence
 * bit field; dynamicMethod serves GeneratedMessage requests and the static block registers the
 * default instance.
 */
package app.messages;

public final class ModelResultMessage
    extends GeneratedMessage<ModelResultMessage, ModelResultBuilder>
    implements MessageOrBuilder {
  private static final ModelResultMessage DEFAULT_INSTANCE;
  private int bitField0;
  private ProtoMessage payload;
  private TraceEvent trailer;
  private ScoreMessage header;

  @Override
  public final Object dynamicMethod(int method, Object arg0, Object arg1) {
    // Request 5 reaches case 4 and returns a new ModelResultBuilder; request 1 returns byte 1, and
    // requests with no case return null.
    switch (method - 1) {
      case 2:
        return newMessageInfo(
            DEFAULT_INSTANCE,
            "",
            new Object[] {"", "", "", ""});
      case 4:
        return new ModelResultBuilder(null);
      case 5:
        return DEFAULT_INSTANCE;
      case 3:
        return new ModelResultMessage();
      case 0:
        return (byte) 1;
      default:
        return null;
    }
  }

  public static ModelResultMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  static {
    DEFAULT_INSTANCE = new ModelResultMessage();
    GeneratedMessage.registerDefaultInstance(ModelResultMessage.class, DEFAULT_INSTANCE);
  }
}
