/*
 * Lite-style message holding three nested sub-messages and a presence bitfield. The static block
 * creates the default instance and registers it with GeneratedMessage under this class, and
 * dynamicMethod answers the framework's requests by number.
 */
package app.messages;

public final class DetectorMessage extends GeneratedMessage<DetectorMessage, SchemaBuilder>
    implements MessageOrBuilder {
  private static final DetectorMessage DEFAULT_INSTANCE;

  static {
    DetectorMessage instance = new DetectorMessage();
    DEFAULT_INSTANCE = instance;
    // Registers the same object that getDefaultInstance returns, so lookup by class and by
    // accessor agree.
    GeneratedMessage.registerDefaultInstance(DetectorMessage.class, instance);
  }

  private TraceEvent primary;
  private ProtoMessage secondary;
  private Metrics tertiary;
  private int bitField0;

  public static DetectorMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public Object dynamicMethod(int i, Object arg1, Object arg2) {
    // Dispatch on i - 1: i=1 gives the initialized flag byte 1, i=3 message info, i=4 a fresh
    // instance, i=5 a new SchemaBuilder, i=6 the default; i=2 or anything else returns null.
    switch (i - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] args = new Object[] {"", "", "", ""};
        return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", args);
      case 3:
        return new DetectorMessage();
      case 4:
        return new SchemaBuilder(null);
      case 5:
        return DEFAULT_INSTANCE;
    }
    return null;
  }
}
