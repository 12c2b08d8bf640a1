package app.messages;

public final class ValueSerializer extends MessageLiteSerializer {
    @Override
    public final void write(JsonOutput jsonOutput, Object obj) {
        throw null;
    }

    @Override
    public final Object read(JsonInput jsonInput) {
        throw null;
    }
}
