/*
 * JSON primitive holding a Number, Boolean or String in one Object field. The type checks use
 * instanceof and the getters cast that field.
 */
package app.messages;

/** A JSON string, number or boolean. */
public final class JsonPrimitive extends JsonElement {
  public final Object value;

  public JsonPrimitive(Number value) {
    this.value = value;
  }

  public JsonPrimitive(Boolean value) {
    this.value = value;
  }

  public JsonPrimitive(String value) {
    this.value = value;
  }

  public boolean isNumber() {
    return value instanceof Number;
  }

  public boolean isBoolean() {
    return value instanceof Boolean;
  }

  public Number getAsNumber() {
    // Throws ClassCastException if the value is not a Number, so call isNumber first.
    return (Number) value;
  }

  public boolean getAsBoolean() {
    return (Boolean) value;
  }

  public String getAsString() {
    return value.toString();
  }

  @Override
  public boolean equals(Object obj) {
    // Compares the held values with equals, so Integer 1 and Long 1 are not equal.
    return obj instanceof JsonPrimitive && value.equals(((JsonPrimitive) obj).value);
  }

  @Override
  public int hashCode() {
    return value.hashCode();
  }
}
