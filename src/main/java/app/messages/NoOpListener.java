/*
 * Single shared EnumLiteMap instance exposed through INSTANCE; the class declares nothing else.
 */
package app.messages;

public final class NoOpListener implements EnumLiteMap {
  public static final EnumLiteMap INSTANCE = new NoOpListener();
}
