/*
 * Wraps Gson's JsonReader and passes each call straight through, so callers walk JSON tokens
 * without touching Gson types. Only peek changes a result, turning Gson's token enum into an int.
 */
package app.messages;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

/** Reads JSON tokens; peek gives the token kind numbered from 1 (1 begin array ... 9 null). */
public final class Reader {
  /**
   * Gson's JsonToken.NULL has ordinal 8, and peek adds 1, giving 9.
   */
  public static final int NULL = 9;

  private final JsonReader in;

  public Reader(java.io.Reader source) {
    this.in = new JsonReader(source);
  }

  public int peek() throws IOException {
    // Adding 1 numbers kinds from 1: BEGIN_ARRAY, ordinal 0, gives 1, and END_DOCUMENT, ordinal 9,
    // gives 10.
    return in.peek().ordinal() + 1;
  }

  public void beginArray() throws IOException {
    in.beginArray();
  }

  public void endArray() throws IOException {
    in.endArray();
  }

  public void beginObject() throws IOException {
    in.beginObject();
  }

  public void endObject() throws IOException {
    in.endObject();
  }

  public boolean hasNext() throws IOException {
    return in.hasNext();
  }

  public String nextName() throws IOException {
    return in.nextName();
  }

  public String nextString() throws IOException {
    return in.nextString();
  }

  public boolean nextBoolean() throws IOException {
    return in.nextBoolean();
  }

  public int nextInt() throws IOException {
    return in.nextInt();
  }

  public void nextNull() throws IOException {
    in.nextNull();
  }

  public void skipValue() throws IOException {
    in.skipValue();
  }
}
