/*
 * Message type with two int fields and a StructInfo field, whose default instance is created and
 * registered with GeneratedMessage during class initialization. dynamicMethod serves 1-based
 * operation codes by returning a new Header, a new HeaderBuilder, message info, the default
 * instance or a byte.
 */
package app.messages;

public final class Header extends GeneratedMessage<Header, HeaderBuilder>
    implements MessageOrBuilder {
  private int size_;

  private StructInfo options_;
  private int flags_;
  private static final Header defaultInstance;

  static {
    Header defaultInst = new Header();
    defaultInstance = defaultInst;
    GeneratedMessage.registerDefaultInstance(Header.class, defaultInst);
  }

  public static Header getDefaultInstance() {
    return defaultInstance;
  }

  // Operation codes are 1-based.
  @Override
  public final Object dynamicMethod(
      int method, Object arg0, Object arg1) {
    switch (method - 1) {
      case 3: {
        return new Header();
      }
      case 4: {
        return new HeaderBuilder(null);
      }
      case 2: {
          // The third of the four entries is the factory from HeaderKind; the other three are
          // strings.
          Object[] objects = new Object[] {
            "",
            "",
            HeaderKind.factory(),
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
