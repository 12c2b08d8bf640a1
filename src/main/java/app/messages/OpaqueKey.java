package app.messages;

/**
 * Key type that overrides both equals and hashCode with its own bodies.
 */
public final class OpaqueKey {
  @Override
  public boolean equals(Object obj) {
    throw null;
  }

  @Override
  public int hashCode() {
    throw null;
  }
}
