/*
 * Shared EnumLiteMap instance; the class itself declares no other members.
 */
package app.messages;

public final class NoOpConfiguratorA implements EnumLiteMap {
  public static final EnumLiteMap INSTANCE = new NoOpConfiguratorA();
}
