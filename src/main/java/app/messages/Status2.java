/*
 * Message holding an int, two Counters fields and a boolean, with one default instance that is
 * created and registered at class initialization. dynamicMethod maps each 1-based operation code
 * through method - 1: for example, code 5 reaches case 4 and returns a new StatusBuilder, code 4
 * returns a new Status2, and code 6 returns the default.
 */
package app.messages;

public final class Status2 extends GeneratedMessage<Status2, StatusBuilder>
    implements MessageOrBuilder {
  private int bits_;
  private Counters first_;
  private Counters second_;
  private boolean enabled_;
  private static final Status2 defaultInstance;

  static {
    Status2 defaultInst = new Status2();
    defaultInstance = defaultInst;
    GeneratedMessage.registerDefaultInstance(Status2.class, defaultInst);
  }

  public static Status2 getDefaultInstance() {
    return defaultInstance;
  }

  // Operation codes are 1-based.
  @Override
  public final Object dynamicMethod(
      int method, Object arg0, Object arg1) {
    switch (method - 1) {
      case 3: {
        return new Status2();
      }
      case 4: {
        return new StatusBuilder(null);
      }
      case 2: {
          // All four entries are strings.
          Object[] objects = new Object[] {
            "",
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
