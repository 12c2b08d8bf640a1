package app.messages;

/** The extension fields of an {@link AbstractMessage}; no extension is registered, so it stays empty. */
public final class FieldSet<T> {
  private static final FieldSet<?> EMPTY = new FieldSet<>();

  @SuppressWarnings("unchecked")
  public static <T> FieldSet<T> emptySet() {
    return (FieldSet<T>) EMPTY;
  }
}
