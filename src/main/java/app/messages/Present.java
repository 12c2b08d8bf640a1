/*
 * Optional holding a value: always present, equal to another Present whose value is equal, and
 * printed as Optional.of(value).
 */
package app.messages;

import androidx.annotation.Nullable;

public final class Present<T> extends Optional<T> {

  public final T reference;

  public Present(T reference) {
    this.reference = reference;
  }

  @Override
  public boolean isPresent() {
    return true;
  }

  @Override
  public boolean equals(@Nullable Object object) {
    if (object instanceof Present) {
      Present<?> other = (Present<?>) object;
      // Calls equals on the held value, so a null reference throws here.
      return reference.equals(other.reference);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return 0x598df91c + reference.hashCode();
  }

  @Override
  public String toString() {
    return "Optional.of(" + reference + ")";
  }

}
