/*
 * Lite-style message holding a name string, an integer id and a presence bitfield. The static
 * block registers the default instance on class load, and dynamicMethod returns message info, new
 * instances, builders or the default by request number.
 */
package app.messages;

public final class NamedMessage extends GeneratedMessage<NamedMessage, EventGroupBuilder> implements MessageOrBuilder {

  private static final NamedMessage DEFAULT_INSTANCE;

  static {
    NamedMessage instance = new NamedMessage();
    DEFAULT_INSTANCE = instance;
    GeneratedMessage.registerDefaultInstance(NamedMessage.class, instance);
  }

  private String name = "";
  private int id;
  private int bitField0;

  public static NamedMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public Object dynamicMethod(int i, Object arg1, Object arg2) {
    // Dispatch on i - 1: i=1 gives byte 1, i=3 message info, i=4 a new message, i=5 a new
    // EventGroupBuilder, i=6 the default; any other i falls through to null.
    switch (i - 1) {
      case 0:
        return (byte) 1;

      case 2:
        // The field info includes an enum verifier from FieldTypes alongside the plain entries.
        Object[] mapInfo = new Object[]{"", "", FieldTypes.enumVerifier(), ""};
        return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", mapInfo);

      case 3:
        return new NamedMessage();

      case 4:
        return new EventGroupBuilder(null);

      case 5:
        return DEFAULT_INSTANCE;
    }

    return null;
  }
}
