package app.messages;

/** Validates the key and value of an entry. */
public final class EntryValidator {

  /** Throws a NullPointerException if the key or the value is null. */
  public static void checkEntry(Object key, Object value) {
    if (key == null) {
      throw new NullPointerException("null key in entry: null=" + value);
    }
    if (value == null) {
      throw new NullPointerException("null value in entry: " + key + "=null");
    }
  }
}
