/*
 * Keeps one registered default instance of a lite message with no fields and answers the message
 * runtime through dynamicMethod. The static block registers that instance under the class, and the
 * Builder starts from it.
 */
package app.messages;

import app.config.flags.MessageBuilder;

/** Lite sub-message of Settings3; the app sets none of its fields. */
public final class Attribute extends GeneratedMessage<Attribute, Attribute.Builder> implements MessageOrBuilder {
  private static final Attribute defaultInstance = new Attribute();

  static {
    GeneratedMessage.registerDefaultInstance(Attribute.class, defaultInstance);
  }

  public static Attribute getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public final Object dynamicMethod(int method, Object arg0, Object arg1) {
    // NEW_MUTABLE_INSTANCE gives a fresh Attribute and NEW_BUILDER a fresh Builder. The
    // initialized check answers 1, and any other request code yields null.
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new Attribute();
      case NEW_BUILDER:
        return new Builder();
      case GET_DEFAULT_INSTANCE:
        return defaultInstance;
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte) 1;
      default:
        return null;
    }
  }

  /** Builder of Attribute. */
  public static final class Builder extends MessageBuilder<Attribute, Builder> {
    public Builder() {
      super(getDefaultInstance());
    }
  }
}
