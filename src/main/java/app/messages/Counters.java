/*
 * Message type holding three int fields, with one shared default instance that is built and
 * registered with GeneratedMessage once when the class initializes. dynamicMethod maps numeric
 * operation codes to a new instance, a new builder, message info, that default or a byte.
 */
package app.messages;

public final class Counters extends GeneratedMessage<Counters, CountersBuilder>
    implements MessageOrBuilder {
  private int bits_;
  private int hits_;
  private int misses_;
  private static final Counters defaultInstance;

  static {
    Counters defaultInst = new Counters();
    defaultInstance = defaultInst;
    GeneratedMessage.registerDefaultInstance(Counters.class, defaultInst);
  }

  public static Counters getDefaultInstance() {
    return defaultInstance;
  }

  // Operation codes are 1-based.
  @Override
  public final Object dynamicMethod(
      int method, Object arg0, Object arg1) {
    // Subtracting one maps code 4 to case 3, which returns a new Counters, and code 6 to case 5,
    // which returns the default; codes 2 and 7 fall through to null.
    switch (method - 1) {
      case 3: {
        return new Counters();
      }
      case 4: {
        return new CountersBuilder(null);
      }
      case 2: {
          Object[] objects = new Object[] {
            "",
            "",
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
