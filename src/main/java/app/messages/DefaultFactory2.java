package app.messages;

/**
 * Exposes one shared EnumLiteMap through INSTANCE, so callers need no new objects.
 */
public final class DefaultFactory2 implements EnumLiteMap {
  public static final EnumLiteMap INSTANCE = new DefaultFactory2();
}
