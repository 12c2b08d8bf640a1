/*
 * Declares a final class whose equals and hashCode both throw NullPointerException.
 */
package app.language.model;

public final class EncoderKey {

  @Override
  public final boolean equals(Object o) {
    throw null;
  }

  @Override
  public final int hashCode() {
    throw null;
  }
}
