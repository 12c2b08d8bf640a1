package app.language.model;

import java.util.Arrays;
import java.util.Objects;

/**
 * Utility class to build a string like:
 * eventName{key1=value1, key2=value2, key3=value3}.
 */
public final class EventParams {
  public final String name;

  // A linked list to store key-value pairs, which helps to ensure the key value pair is created
  // and stored in the provided order.
  public final ValueNode head = new ValueNode(null);
  /**
   * Starts at the head sentinel, so appending never needs an empty-list check.
   */
  public ValueNode tail = head;

  public EventParams(String eventName, EventParamsAccess access) {
    this.name = Objects.requireNonNull(eventName);
  }

  /** Adds a "confidence" entry and returns this for chaining invocations. */
  public final EventParams addConfidence(String paramName, float paramValue) {
    // The float is stored in its String form, e.g. 0.5f gives "0.5".
    String value = String.valueOf(paramValue);
    ValueNode node = new ConfidenceValueNode(null);
    tail.next = node;
    tail = node;
    node.value = value;
    node.name = "confidence";
    return this;
  }

  /** Adds a "languageTag" entry and returns this for chaining invocations. */
  public final EventParams addLanguageTag(String paramName, Object paramValue) {
    ValueNode node = new ValueNode(null);
    tail.next = node;
    tail = node;
    node.value = paramValue;
    node.name = "languageTag";
    return this;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder(32);
    sb.append(name).append('{');
    String splitter = "";
    // Skips the head sentinel; with no entries the result is "name{}".
    for (ValueNode node = head.next; node != null; node = node.next) {
      Object value = node.value;
      sb.append(splitter);
      if (node.name != null) {
        sb.append(node.name).append('=');
      }
      if (value != null && value.getClass().isArray()) {
        // Deeptostring in order to generalize to the specific array types
        Object[] args = new Object[] { value };
        // Wrapping the array in an Object[] lets deepToString print any primitive or nested array,
        // e.g. int[]{1, 2} gives "[[1, 2]]", trimmed to "[1, 2]".
        String deepToString = Arrays.deepToString(args);

        // Cut off the enclosing [] of "[<value>]"
        sb.append(deepToString, 1, deepToString.length() - 1);
      } else {
        sb.append(value);
      }
      splitter = ", ";
    }
    return sb.append('}').toString();
  }
}
