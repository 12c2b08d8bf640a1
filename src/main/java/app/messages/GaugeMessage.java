/*
 * Lite message with no fields of its own. Its single shared default instance is registered with
 * GeneratedMessage when the class loads, and dynamicMethod answers the selectors it supports.
 */
package app.messages;

/** Lite message built by GaugeBuilder; the app sets none of its fields. */
public final class GaugeMessage extends GeneratedMessage<GaugeMessage, GaugeBuilder> implements MessageOrBuilder {
  private static final GaugeMessage defaultInstance = new GaugeMessage();

  static {
    GeneratedMessage.registerDefaultInstance(GaugeMessage.class, defaultInstance);
  }

  public static GaugeMessage getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public final Object dynamicMethod(int method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new GaugeMessage();
      case NEW_BUILDER:
        return new GaugeBuilder((Marker3) null);
      case GET_DEFAULT_INSTANCE:
        return defaultInstance;
      case GET_MEMOIZED_IS_INITIALIZED:
        // Always reports itself initialized, because there are no required fields to check.
        return (byte) 1;
      default:
        // Any other selector, such as BUILD_MESSAGE_INFO, yields null, because there is no schema
        // to build.
        return null;
    }
  }
}
