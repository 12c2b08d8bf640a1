/*
 * Message type with one repeated Item field that starts as the empty list from
 * GeneratedMessage.emptyProtobufList(). Its default instance is created and registered at class
 * initialization, and dynamicMethod returns a new instance, a builder, message info or that
 * default for 1-based operation codes.
 */
package app.messages;

public final class Items extends GeneratedMessage<Items, ItemsBuilder>
    implements MessageOrBuilder {
  private RepeatedList<Item> items_ =
      GeneratedMessage.emptyProtobufList();
  private static final Items defaultInstance;

  static {
    Items defaultInst = new Items();
    defaultInstance = defaultInst;
    GeneratedMessage.registerDefaultInstance(Items.class, defaultInst);
  }

  public static Items getDefaultInstance() {
    return defaultInstance;
  }

  // Operation codes are 1-based.
  @Override
  public final Object dynamicMethod(
      int method, Object arg0, Object arg1) {
    switch (method - 1) {
      case 3: {
        return new Items();
      }
      case 4: {
        return new ItemsBuilder(null);
      }
      case 2: {
          // Passes Item.class, which matches the element type of items_.
          Object[] objects = new Object[] {
            "",
            Item.class,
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
