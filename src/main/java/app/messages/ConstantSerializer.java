package app.messages;

/** Shared implementation of {@link EnumLiteMap}. */
public final class ConstantSerializer implements EnumLiteMap {

  /** Single shared instance. */
  public static final EnumLiteMap INSTANCE = new ConstantSerializer();
}
