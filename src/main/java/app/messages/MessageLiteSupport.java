package app.messages;

import java.util.List;

/** Helpers of the lite builders. */
public final class MessageLiteSupport {
  private MessageLiteSupport() {}

  /** Adds every value, refusing nulls as the lite builders do. */
  @SuppressWarnings("unchecked")
  public static <T> void addAll(Iterable<T> values, List<? super T> list) {
    int begin = list.size();
    for (T value : values) {
      if (value == null) {
        String message = "Element at index " + (list.size() - begin) + " is null.";
        list.subList(begin, list.size()).clear();
        throw new NullPointerException(message);
      }
      list.add(value);
    }
  }
}
