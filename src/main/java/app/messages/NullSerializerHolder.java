package app.messages;

/** {@link EnumLiteMap} with a single shared instance. */
public final class NullSerializerHolder implements EnumLiteMap {
  /** Shared instance. */
  public static final EnumLiteMap INSTANCE = new NullSerializerHolder();
}
