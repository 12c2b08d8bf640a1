/*
 * Message with one repeated int field that starts as emptyIntList(). Its default instance is
 * created and registered with GeneratedMessage at class initialization. dynamicMethod returns a
 * new Values, a new ValuesBuilder, message info, that default or a byte, depending on the 1-based
 * operation code.
 */
package app.messages;

public final class Values extends GeneratedMessage<Values, ValuesBuilder>
    implements MessageOrBuilder {
  private IntList values_ =
      emptyIntList();
  private static final Values defaultInstance;

  static {
    Values defaultInst = new Values();
    defaultInstance = defaultInst;
    GeneratedMessage.registerDefaultInstance(Values.class, defaultInst);
  }

  public static Values getDefaultInstance() {
    return defaultInstance;
  }

  // Operation codes are 1-based.
  @Override
  public final Object dynamicMethod(
      int method, Object arg0, Object arg1) {
    // Codes that no case matches, such as 2 or 7, return null.
    switch (method - 1) {
      case 3: {
        return new Values();
      }
      case 4: {
        return new ValuesBuilder(null);
      }
      case 2: {
          Object[] objects = new Object[] {
            "",
          };
          String info = "";
          return buildMessageInfo(
              defaultInstance, info, objects);
      }
      case 5: {
        return defaultInstance;
      }
      case 0: {
        return (byte) 1;
      }
      default: {
        return null;
      }
    }
  }
}
