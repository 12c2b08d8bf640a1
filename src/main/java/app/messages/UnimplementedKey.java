package app.messages;

/**
 * Key type whose {@link Object#hashCode} and {@link Object#equals} methods are not implemented and
 * throw.
 */
public final class UnimplementedKey {

  @Override
  public final boolean equals(Object other) {
    throw null;
  }

  @Override
  public final int hashCode() {
    throw null;
  }
}
