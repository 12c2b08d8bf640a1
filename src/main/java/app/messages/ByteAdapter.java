/*
 * Writes a Number as a JSON number and reads it back narrowed to a byte; JSON null maps to null in
 * both directions.
 */
package app.messages;

import java.io.IOException;

/** A byte as a JSON number. */
public final class ByteAdapter extends MessageLiteSerializer<Number> {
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
    if (reader.peek() == Reader.NULL) {
      reader.nextNull();
      return null;
    }
    // The cast keeps the low eight bits, so 300 reads back as 44.
    return (byte) reader.nextInt();
  }
}
