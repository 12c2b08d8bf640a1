/*
 * Request message with int, String, repeated Values, Header and Status2 fields; both strings start
 * empty and the list starts as the empty protobuf list. Its default instance is built and
 * registered once when the class initializes, and dynamicMethod answers 1-based operation codes
 * with a new Request, a new RequestBuilder, message info, the default or a byte.
 */
package app.messages;

public final class Request extends GeneratedMessage<Request, RequestBuilder>
    implements MessageOrBuilder {
  private int bits_;
  private String name_ = "";
  private int flags_;
  private String value_ = "";
  private RepeatedList<Values> items_ =
      GeneratedMessage.emptyProtobufList();
  private int count_;
  private int length_;
  private Header header2_;
  private Status2 status_;
  private int priority_;
  private static final Request defaultInstance;

  static {
    Request defaultInst = new Request();
    defaultInstance = defaultInst;
    GeneratedMessage.registerDefaultInstance(Request.class, defaultInst);
  }

  public static Request getDefaultInstance() {
    return defaultInstance;
  }

  // Operation codes are 1-based.
  @Override
  public final Object dynamicMethod(
      int method, Object arg0, Object arg1) {
    switch (method - 1) {
      case 3: {
        return new Request();
      }
      case 4: {
        return new RequestBuilder(null);
      }
      case 2: {
          // Thirteen entries, among them the factories from RequestFlag and RequestType and
          // Values.class, which matches the element type of items_.
          Object[] objects = new Object[] {
            "",
            "",
            RequestFlag.factory(),
            "",
            RequestType.factory(),
            "",
            "",
            "",
            "",
            "",
            "",
            Values.class,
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
