/*
 * The empty Optional: isPresent answers false, and the one shared INSTANCE can be cast to any
 * element type.
 */
package app.messages;

/** The Optional that holds nothing. */
public final class Absent<T> extends Optional<T> {
  public static final Absent<Object> INSTANCE = new Absent<>();

  @Override
  public boolean isPresent() {
    return false;
  }

  @Override
  public String toString() {
    return "Optional.absent()";
  }
}
