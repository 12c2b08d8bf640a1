package app.messages;

public final class EventDetailsSerializerStub extends MessageLiteSerializer {
    @Override
    public final void write(ValueWriter writer, Object value) {
        throw null;
    }

    @Override
    public final Object read(ValueReader reader) {
        throw null;
    }
}
