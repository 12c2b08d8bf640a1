/*
 * MessageLiteSerializer whose write and read both end in a NullPointerException raised by throw
 * null.
 */
package app.messages;

public final class StubSerializer2 extends MessageLiteSerializer {
  @Override
  public final void write(JsonWriter writer, Object value) {
    throw null;
  }

  @Override
  public final Object read(Reader reader) {
    throw null;
  }
}
