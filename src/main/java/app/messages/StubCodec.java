package app.messages;

/**
 * MessageLiteSerializer subclass overriding write to a JsonWriter and read from a Reader.
 */
public final class StubCodec extends MessageLiteSerializer {
  @Override
  public void write(JsonWriter writer, Object value) {
    throw null;
  }

  @Override
  public Object read(Reader reader) {
    throw null;
  }
}
