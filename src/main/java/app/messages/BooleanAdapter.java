package app.messages;

import java.io.IOException;

/** A Boolean as JSON true/false; the text "true" is read as true too. */
public final class BooleanAdapter extends MessageLiteSerializer<Boolean> {
  @Override
  public void write(JsonWriter writer, Boolean value) throws IOException {
    if (value == null) {
      writer.nullValue();
    } else {
      writer.value(value.booleanValue());
    }
  }

  @Override
  public Boolean read(Reader reader) throws IOException {
    int token = reader.peek();
    if (token == Reader.NULL) {
      reader.nextNull();
      return null;
    }
    if (token == 6) {
      return Boolean.parseBoolean(reader.nextString());
    }
    return reader.nextBoolean();
  }
}
