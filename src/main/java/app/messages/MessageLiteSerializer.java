package app.messages;

import java.io.IOException;

/** Writes values of one type as JSON and reads them back. */
public abstract class MessageLiteSerializer<T> {
  public abstract void write(JsonWriter writer, T value) throws IOException;

  public abstract T read(Reader reader) throws IOException;

  /** This serializer with nulls written and read as JSON null. */
  public final MessageLiteSerializer<T> wrapped() {
    MessageLiteSerializer<T> inner = this;
    return new MessageLiteSerializer<T>() {
      @Override
      public void write(JsonWriter writer, T value) throws IOException {
        if (value == null) {
          writer.nullValue();
        } else {
          inner.write(writer, value);
        }
      }

      @Override
      public T read(Reader reader) throws IOException {
        if (reader.peek() == Reader.NULL) {
          reader.nextNull();
          return null;
        }
        return inner.read(reader);
      }
    };
  }
}
