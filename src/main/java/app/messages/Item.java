/*
 * Lite message with no fields of its own and a nested Builder. Its one default instance is
 * registered with GeneratedMessage when the class loads, and dynamicMethod creates new instances
 * and builders or returns that default.
 */
package app.messages;

import app.config.flags.MessageBuilder;

/** Lite sub-message of Items; the app sets none of its fields. */
public final class Item extends GeneratedMessage<Item, Item.Builder> implements MessageOrBuilder {
  private static final Item defaultInstance = new Item();

  static {
    GeneratedMessage.registerDefaultInstance(Item.class, defaultInstance);
  }

  public static Item getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public final Object dynamicMethod(int method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new Item();
      case NEW_BUILDER:
        return new Builder();
      case GET_DEFAULT_INSTANCE:
        return defaultInstance;
      case GET_MEMOIZED_IS_INITIALIZED:
        // Always reports itself initialized, as there are no required fields to check.
        return (byte) 1;
      default:
        // Selectors not handled here, such as BUILD_MESSAGE_INFO, yield null.
        return null;
    }
  }

  /** Builder of Item. */
  public static final class Builder extends MessageBuilder<Item, Builder> {
    public Builder() {
      super(getDefaultInstance());
    }
  }
}
