package app.messages;

public final class WriteOnlyCodec extends MessageLiteSerializer {
    @Override
    public final void writeTo(JsonWriter jsonWriter, Object obj) {
        throw null;
    }

    @Override
    public final Object readFrom(Reader reader) {
        throw null;
    }
}
