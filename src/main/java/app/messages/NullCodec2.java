package app.messages;

public final class NullCodec2 extends MessageLiteSerializer {

    public NullCodec2() {

    }

    @Override
    public final void encode(JsonWriter jsonWriter, Object obj) {
        throw null;
    }

    @Override
    public final Object decode(Reader reader) {
        throw null;
    }


}
