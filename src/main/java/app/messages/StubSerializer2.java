package app.messages;

public final class StubSerializer2 extends MessageLiteSerializer {
  @Override
  public final void writeTo(JsonWriter writer, Object value) {
    throw null;
  }

  @Override
  public final Object readFrom(Reader reader) {
    throw null;
  }
}
