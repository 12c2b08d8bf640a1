/*
 * Holds six int options (width, height, quality, format, depth and rotation) plus a presence bit
 * field; the static block registers the shared default instance.
 */
package app.messages;

public final class InferenceOptionsMessage
    extends GeneratedMessage<InferenceOptionsMessage, InferenceOptionsBuilder>
    implements MessageOrBuilder {
  private static final InferenceOptionsMessage DEFAULT_INSTANCE;
  private int bitField0;
  private int width;
  private int height;
  private int quality;
  private int format;
  private int depth;
  private int rotation;

  @Override
  public final Object dynamicMethod(int method, Object arg0, Object arg1) {
    // Request n maps to case n-1; for example, 4 reaches case 3 and returns a new message.
    switch (method - 1) {
      case 2:
        // The object array embeds the PrimaryOptionType and SecondaryOptionType value maps, at
        // positions 2 and 4 counting from zero.
        return newMessageInfo(
            DEFAULT_INSTANCE,
            "",
            new Object[]{"", "", PrimaryOptionType.internalValueMap(), "", SecondaryOptionType.internalValueMap(), "", "", "", ""});

      case 4:
        return new InferenceOptionsBuilder(null);

      case 5:
        return DEFAULT_INSTANCE;

      case 3:
        return new InferenceOptionsMessage();

      case 0:
        return (byte) 1;

      default:
        return null;
    }
  }

  public static InferenceOptionsMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  static {
    DEFAULT_INSTANCE = new InferenceOptionsMessage();
    GeneratedMessage.registerDefaultInstance(InferenceOptionsMessage.class, DEFAULT_INSTANCE);
  }
}
