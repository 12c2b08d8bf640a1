/*
 * Writes a Number as a JSON value or JSON null, and reads a value back as a LazilyParsedNumber
 * that keeps the raw token text.
 */
package app.messages;

import java.io.IOException;

/** A number as JSON, read without choosing its type. */
public final class NumberAdapter2 extends MessageLiteSerializer<Number> {
  @Override
  public void write(JsonWriter writer, Number value) throws IOException {
    if (value == null) {
      writer.nullValue();
    } else {
      writer.value(value);
    }
  }

  @Override
  public Number read(Reader reader) throws IOException {
    // A JSON null is consumed and returned as null rather than parsed as text.
    if (reader.peek() == Reader.NULL) {
      reader.nextNull();
      return null;
    }
    return new com.google.gson.internal.LazilyParsedNumber(reader.nextString());
  }
}
