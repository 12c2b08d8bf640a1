/*
 * Keeps one SessionData default, registered with GeneratedMessage in the static block.
 * dynamicMethod answers the message runtime by code with a new empty instance, a new nested
 * Builder, the default, or the initialized flag.
 */
package app.messages;

import app.config.flags.MessageBuilder;

/** Lite sub-message of SessionInfo; the app sets none of its fields. */
public final class SessionData extends GeneratedMessage<SessionData, SessionData.Builder> implements MessageOrBuilder {
  private static final SessionData defaultInstance = new SessionData();

  static {
    GeneratedMessage.registerDefaultInstance(SessionData.class, defaultInstance);
  }

  public static SessionData getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public final Object dynamicMethod(int method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new SessionData();
      case NEW_BUILDER:
        return new Builder();
      case GET_DEFAULT_INSTANCE:
        return defaultInstance;
      case GET_MEMOIZED_IS_INITIALIZED:
        // Always 1, so instances count as initialized; other codes return null.
        return (byte) 1;
      default:
        return null;
    }
  }

  /** Builder of SessionData. */
  public static final class Builder extends MessageBuilder<SessionData, Builder> {
    public Builder() {
      // Each builder begins from the shared default instance.
      super(getDefaultInstance());
    }
  }
}
