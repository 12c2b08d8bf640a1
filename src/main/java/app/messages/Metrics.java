/*
 * Message type holding three int fields and a bit field, answering runtime requests through
 * dynamicMethod and sharing one default instance registered at class load; its builder type is
 * ModelStatusBuilder.
 */
package app.messages;

public final class Metrics extends GeneratedMessage<Metrics, ModelStatusBuilder>
    implements MessageOrBuilder {
  private static final Metrics DEFAULT_INSTANCE;

  static {
    // The instance is built and stored before registration, so DEFAULT_INSTANCE is already set
    // when registerDefaultInstance receives it.
    Metrics defaultInstance = new Metrics();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessage.registerDefaultInstance(Metrics.class, DEFAULT_INSTANCE);
  }

  private int bitField0;
  private int unit;
  private int firstValue;
  private int secondValue;

  public static Metrics getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  // Message runtime operations, selected by op code.
  @Override
  public final Object dynamicMethod(int opCode, Object item, Object value) {
    int ordinal = opCode - 1;
    switch (ordinal) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2:
        // Units.getVerifier() is the third of the five descriptor entries.
        return GeneratedMessage.newMessageInfo(
            DEFAULT_INSTANCE,
            "",
            new Object[] {
              "",
              "",
              Units.getVerifier(),
              "",
              ""
            });
      case 3:
        return new Metrics();
      case 4:
        return new ModelStatusBuilder(null);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }
}
