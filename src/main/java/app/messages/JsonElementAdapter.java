/*
 * Converts between a streaming JSON reader or writer and a tree of JsonElement values. read
 * dispatches on the next token kind and recurses into arrays and objects; write checks the
 * element's runtime class and recurses the same way. JSON null and the shared EmptyFilter instance
 * stand for each other in both directions.
 */
package app.messages;

import com.google.gson.internal.LazilyParsedNumber;

import java.io.IOException;
import java.util.Map;

/** Adapter for {@link JsonElement}. */
public final class JsonElementAdapter extends MessageLiteSerializer<JsonElement> {

  @Override
  public final JsonElement read(Reader reader) throws IOException {
    // peek() returns a one-based token kind
    switch (reader.peek() - 1) {
      // Token kind 7 is a number, read as text and wrapped lazily so its digits stay unparsed.
      case 6:
        return new JsonPrimitive(new LazilyParsedNumber(reader.nextString()));

      case 7:
        return new JsonPrimitive(reader.nextBoolean());

      // Kind 9 is a JSON null; the token is consumed and the shared EmptyFilter is returned.
      case 8:
        reader.skipValue();
        return EmptyFilter.INSTANCE;

      case 5:
        return new JsonPrimitive(reader.nextString());

      case 0:
        JsonArray array = new JsonArray();
        reader.beginArray();
        while (reader.hasNext()) {
          array.add(read(reader));
        }
        reader.endArray();
        return array;

      case 2:
        JsonObject object = new JsonObject();
        reader.beginObject();
        while (reader.hasNext()) {
          object.add(reader.nextName(), read(reader));
        }
        reader.endObject();
        return object;
      default:
        // Any kind not listed, such as 2 or 4, throws IllegalArgumentException.
        throw new IllegalArgumentException();
    }
  }

  @Override
  public final void write(JsonWriter writer, JsonElement element) throws IOException {
    if (element == null || (element instanceof EmptyFilter)) {
      writer.nullValue();
      return;
    }

    if (element instanceof JsonPrimitive) {
      JsonPrimitive primitive = (JsonPrimitive) element;
      // Number is tested before boolean; any other primitive is written as a string.
      if (primitive.isNumber()) {
        writer.value(primitive.getAsNumber());
      } else if (primitive.isBoolean()) {
        writer.value(primitive.getAsBoolean());
      } else {
        writer.value(primitive.getAsString());
      }

    } else if (element instanceof JsonArray) {
      writer.beginArray();
      for (JsonElement item : (JsonArray) element) {
        write(writer, item);
      }
      writer.endArray();

    } else if (element instanceof JsonObject) {
      writer.beginObject();
      for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
        writer.name(entry.getKey());
        write(writer, entry.getValue());
      }
      writer.endObject();

    } else {
      throw new IllegalArgumentException("Couldn't write " + element.getClass());
    }
  }
}
