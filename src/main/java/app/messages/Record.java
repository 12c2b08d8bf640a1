/*
 * Holds the one Record default, registered with GeneratedMessage when the class loads, and
 * dispatches dynamicMethod codes to a new empty Record, a new RecordBuilder, the default, or the
 * initialized flag.
 */
package app.messages;

/** Lite message built by RecordBuilder; the app sets none of its fields. */
public final class Record extends GeneratedMessage<Record, RecordBuilder> implements MessageOrBuilder {
  private static final Record defaultInstance = new Record();

  static {
    GeneratedMessage.registerDefaultInstance(Record.class, defaultInstance);
  }

  public static Record getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public final Object dynamicMethod(int method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new Record();
      case NEW_BUILDER:
        return new RecordBuilder((ConstructorMarker) null);
      case GET_DEFAULT_INSTANCE:
        return defaultInstance;
      case GET_MEMOIZED_IS_INITIALIZED:
        // Always 1, meaning initialized; other codes return null.
        return (byte) 1;
      default:
        return null;
    }
  }
}
