/*
 * Final class that overrides Object's equals and hashCode and has no fields.
 */
package app.language.model;

public final class EventKey {

  @Override
  public final boolean equals(Object o) {
    throw null;
  }

  @Override
  public final int hashCode() {
    throw null;
  }
}
