package app.messages;

/**
 * Codec whose write and read operations are not supported; both throw.
 */
public final class UnsupportedFieldCodec extends MessageLiteSerializer {

  public UnsupportedFieldCodec() {}

  @Override
  public final void write(JsonWriter writer, Object value) {
    throw null;
  }

  @Override
  public final Object read(Reader reader) {
    throw null;
  }
}
