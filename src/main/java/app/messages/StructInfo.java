/*
 * Holds one StructInfo default, registered with GeneratedMessage when the class loads.
 * dynamicMethod returns, by code, a new empty StructInfo, a new nested Builder, the default, or
 * the initialized flag.
 */
package app.messages;

import app.config.flags.MessageBuilder;

/** Lite sub-message of Header; the app sets none of its fields. */
public final class StructInfo extends GeneratedMessage<StructInfo, StructInfo.Builder> implements MessageOrBuilder {
  private static final StructInfo defaultInstance = new StructInfo();

  static {
    GeneratedMessage.registerDefaultInstance(StructInfo.class, defaultInstance);
  }

  public static StructInfo getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public final Object dynamicMethod(int method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new StructInfo();
      case NEW_BUILDER:
        return new Builder();
      case GET_DEFAULT_INSTANCE:
        return defaultInstance;
      case GET_MEMOIZED_IS_INITIALIZED:
        // 1 marks instances initialized; codes not listed return null.
        return (byte) 1;
      default:
        return null;
    }
  }

  /** Builder of StructInfo. */
  public static final class Builder extends MessageBuilder<StructInfo, Builder> {
    public Builder() {
      // Each builder begins from the shared default instance.
      super(getDefaultInstance());
    }
  }
}
