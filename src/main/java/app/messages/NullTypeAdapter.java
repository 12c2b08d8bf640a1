package app.messages;

public final class NullTypeAdapter extends JsonTypeAdapter {
  @Override
  public final Object read(JsonReader reader) {
    throw null;
  }

  @Override
  public final void write(JsonWriter writer, Object obj) {
    throw null;
  }
}
