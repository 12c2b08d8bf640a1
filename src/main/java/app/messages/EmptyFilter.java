/*
 * Stateless JsonElement whose instances all compare equal to each other, with the class object's
 * hash as the shared hash code, keeping equals and hashCode consistent.
 */
package app.messages;

public final class EmptyFilter extends JsonElement {
  public static final EmptyFilter INSTANCE = new EmptyFilter();

  @Deprecated
  public EmptyFilter() {}

  @Override
  public boolean equals(Object obj) {
    return this == obj || obj instanceof EmptyFilter;
  }

  @Override
  public int hashCode() {
    return EmptyFilter.class.hashCode();
  }
}
