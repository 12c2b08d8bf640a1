package app.messages;

import java.util.List;

/** Helpers of the lite builders. */
public final class MessageLiteSupport {
  private MessageLiteSupport() {}

  /** Adds every value, refusing nulls as the lite builders do. */
  @SuppressWarnings("unchecked")
  public static <T> void addAll(Iterable<T> values, List<? super T> list) {
    for (T value : values) {
      if (value == null) {
        throw new NullPointerException("Element at index " + list.size() + " is null.");
      }
      list.add(value);
    }
  }
}
