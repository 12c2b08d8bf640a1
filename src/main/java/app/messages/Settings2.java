/*
 * Message type with three nested message fields (TraceEvent, SettingsOptions, Metrics) and a bit
 * field, served through dynamicMethod and one default instance registered at class load.
 */
package app.messages;

public final class Settings2 extends GeneratedMessage<Settings2, SettingsBuilderImpl>
    implements MessageOrBuilder {
  private static final Settings2 DEFAULT_INSTANCE;

  static {
    Settings2 defaultInstance = new Settings2();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessage.registerDefaultInstance(Settings2.class, DEFAULT_INSTANCE);
  }

  private int bitField0;
  private TraceEvent traceEvent;
  private SettingsOptions options;
  private Metrics metrics;

  public static Settings2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  // Message runtime operations, selected by op code.
  @Override
  public final Object dynamicMethod(int opCode, Object item, Object value) {
    // Shifting by one maps opCode 1 to the byte 1 answer, opCode 5 to a new SettingsBuilderImpl,
    // and anything above 6 or below 1 to null.
    int ordinal = opCode - 1;
    switch (ordinal) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2:
        return GeneratedMessage.newMessageInfo(
            DEFAULT_INSTANCE,
            "",
            new Object[] {"", "", "", ""});
      case 3:
        return new Settings2();
      case 4:
        return new SettingsBuilderImpl(null);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }
}
