package app.messages;

public final class ValueWriter extends MessageLiteSerializer {
    @Override
    public final void writeTo(JsonWriter jsonWriter, Object obj) {
        throw null;
    }

    @Override
    public final Object readFrom(Reader arg0) {
        throw null;
    }
}
