/*
 * Holds one stateless ObjectSerializer in INSTANCE; the class declares no members.
 */
package app.messages;

public final class NoOpSerializer implements ObjectSerializer {
  public static final ObjectSerializer INSTANCE = new NoOpSerializer();
}
